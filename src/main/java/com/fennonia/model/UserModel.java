package com.fennonia.model;

import com.fennonia.model.callback.user.AliInfoCallBack;
import com.fennonia.model.callback.user.CertificationCenterCallBack;
import com.fennonia.model.callback.user.CoinRecordCallBack;
import com.fennonia.model.callback.user.DynamicLabelCallBack;
import com.fennonia.model.callback.user.EditUserInfoCallBack;
import com.fennonia.model.callback.user.EntryInformationCallBack;
import com.fennonia.model.callback.user.GetLookAuthCountCallBack;
import com.fennonia.model.callback.user.HideAndNumberCallBack;
import com.fennonia.model.callback.user.MyIncomeCallBack;
import com.fennonia.model.callback.user.PrivatePhotosCallBack;
import com.fennonia.model.callback.user.PrivateSpaceCallBack;
import com.fennonia.model.callback.user.SaveVideoAuthCallBack;
import com.fennonia.model.callback.user.SelfApproveCallBack;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.callback.user.UserInfoCallBack;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.callback.user.WithdrawalCallBack;
import com.fennonia.model.callback.user.WithdrawalRecordCallBack;

/**
 * Every method is void, so data reaches the caller only through callbacks. likeUserOnline takes no
 * callback, so its outcome is never reported. getMyAlbums reuses EditUserInfoCallBack, so albums
 * come back in the same shape as getEditUserInfo. getAliInfo and setAliInfo share AliInfoCallBack.
 * getLookAuthCount takes the current user id as an int but exceptUserId as a String. getUserInfo
 * and unLockInterests also take user ids as Strings. hideAndNumber takes the user id in the String
 * named hide. getDynamicLabel takes a label type (-1 for one user's labels) before its page index.
 */
public interface UserModel {

    /**
     * 获取用户基本信息
     */
    void getUserInfo(String userId, UserInfoCallBack userInfoCallBack);

    /**
     * 紧急召集令
     */
    void likeUserOnline();

    /**
     * 获取动态标签
     */
    void getDynamicLabel(int type, int pageIndex, String userId, DynamicLabelCallBack dynamicLabelCallBack);

    /**
     * 获取编辑用的用户信息
     */
    void getEditUserInfo(EditUserInfoCallBack editUserInfoCallBack);

    /**
     * 获取金币记录
     */
    void getCoinRecord(int page, int typeId, CoinRecordCallBack consumeRecordCallBack);

    /**
     * 获取钱包金币数量
     */
    void getWalletCoinNum(WalletCoinNumCallBack coinNum);

    /**
     * 获取用户相册
     */
    void getMyAlbums(EditUserInfoCallBack editUserInfoCallBack);

    /**
     * 查看用户，获取相应的认证状态和显示数量
     */
    void getLookAuthCount(int currentUserId, String exceptUserId, GetLookAuthCountCallBack lookAuthCount);

    /**
     * 获取我的兴趣
     */
    void getPrivateSpace(int page,PrivateSpaceCallBack privateSpaceCallBack);

    /**
     * 个人兴趣解锁
     */
    void unLockInterests(int contentId, String userId, int unLockType, UnLockInterestsCallBack unLockInterestsCallBack);

    /**
     * 获取我的照片
     */
    void getPrivatePhotos(PrivatePhotosCallBack privatePhotosCallBack);

    /**
     * 保存视频认证地址
     */
    void saveVideoAuthUrl(String videoUrl, SaveVideoAuthCallBack saveVideoAuthCallBack);

    /**
     * 获取我的收益
     */
    void getMyIncome(MyIncomeCallBack myIncomeCallBack);

    /**
     * 获取提现记录数据
     */
    void getWithdrawalRecord(int page, WithdrawalRecordCallBack withdrawalRecordCallBack);

    /**
     * 获取认证中心数据
     */
    void certificationCenter(CertificationCenterCallBack certificationCenterCallBack);

    /**
     * 获取支付宝账号开户信息
     */
    void getAliInfo(AliInfoCallBack aliInfoCallBack);

    /**
     * 设置支付宝账号开户信息
     * @param aliId 支付宝账号
     * @param accountName 支付宝账号名字
     */
    void setAliInfo(String aliId, String accountName, AliInfoCallBack aliInfoCallBack);

    /**
     * 自主提现申请
     */
    void withdrawal(String type, WithdrawalCallBack withdrawalCallBack);

    /**
     * 入驻信息
     */
    void entryInformation(int type, String string1, String string2, String photos, EntryInformationCallBack entryInformationCallBack);

    /**
     * 隐藏或公开用户
     *
     * @param hide               带隐藏的用户id
     * @param hideAndNumCallBack 回调
     */
    void hideAndNumber(String hide, HideAndNumberCallBack hideAndNumCallBack);

    /**
     * 自拍审核状态
     */
    void selfApprove(int operateType, SelfApproveCallBack selfApproveCallBack);
}

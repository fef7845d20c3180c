/*
 * Declares system-level calls: global config, an upload token, single and batch file uploads,
 * label and commodity lists, authentication prices, startup reporting, pay-failure prompts and
 * nearby address search. getGlobalConfig, uploadStartInfo, special and savePayFailPrompt take no
 * callback, so their outcome never reaches the caller. Every other method reports through a
 * callback passed last. uploadFile is overloaded for raw bytes or a file path, and both forms take
 * a fileType and an UploadFileCallBack.
 */
package com.fennonia.model;

import com.fennonia.model.callback.sys.CoinListCallBack;
import com.fennonia.model.callback.sys.GetAuthPriceInfoCallBack;
import com.fennonia.model.callback.sys.HobbyLabelCallBack;
import com.fennonia.model.callback.sys.LabelCallBack;
import com.fennonia.model.callback.sys.NearbyAddressCallBack;
import com.fennonia.model.callback.sys.PayFailPromptCallBack;
import com.fennonia.model.callback.sys.QiNiuTokenCallBack;
import com.fennonia.model.callback.sys.UploadFileCallBack;
import com.fennonia.model.callback.sys.UploadFilesCallBack;

import java.util.List;

/**
 * 系统模块
 */
public interface SysModel {

    /**
     * 获取全局配置
     */
    void getGlobalConfig();

    /**
     * 获取qi牛Tocken
     */
    void getQiNiuToken(QiNiuTokenCallBack qiNiuTokenCallBack);

    /**
     * 上传图片
     */
    void uploadFile(byte[] bytes, int fileType, UploadFileCallBack uploadFileCallBack);

    /*
     * 上传文件
     * */
    void uploadFile(String path, int fileType, UploadFileCallBack uploadFileCallBack);

    /**
     * 上传本地图片
     * */
    void uploadLocalImg(String path,String token, boolean isAvatar, UploadFileCallBack uploadFileCallBack);

    /**
     * Batch form of uploadLocalImg. It takes no token or isAvatar flag and reports through
     * UploadFilesCallBack, not UploadFileCallBack.
     */
    void uploadLocalImg(List<String> path, UploadFilesCallBack uploadFilesCallBack);

    /**
     * 兴趣列表标签
     * */
     void getLabelList(int type, LabelCallBack labelCallBack);

    /**
     * Unlike getLabelList, it takes no type and reports through HobbyLabelCallBack.
     */
    void getHobbyLabelList(HobbyLabelCallBack hobbyLabelCallBack);

    /**
     * Delivers the commodity list through CoinListCallBack.
     */
    void getCommodityList(CoinListCallBack coinListCallBack);

    /**
     * 获取认证价格信息
     */
    void getAuthPriceInfo(GetAuthPriceInfoCallBack callBack);

    /**
     * 数据上报，上传启动信息
     * */
     void uploadStartInfo();

    /**
     * Reports through PayFailPromptCallBack, while savePayFailPrompt below takes no callback.
     */
    void payFailPrompt(PayFailPromptCallBack payFailPromptCallBack);

    /**
     * 地区定位搜索地址
     */
    void searchNearbyAddress(String lat, String lng,int page,NearbyAddressCallBack nearbyAddressCallBack);

    /**
     * 特殊设置
     */
    void special();

    /**
     * Takes the order amount as an int and every other field as a String, and nothing is reported
     * back.
     */
    void savePayFailPrompt(String weChatUserId, String ipadress, int orderMoney, String wx_alipay,  String gift_topup);
}

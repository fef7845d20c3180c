/*
 * Two success methods carry either edited user info or album data, and a single parameterless
 * method reports failure.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.EditUserInfo;
import com.fennonia.commot.bean.EditUserPhoto;

public interface EditUserInfoCallBack {
    /** 编辑用户信息 */
    void getEditUserInfoSuc(EditUserInfo editUserInfo);

    /** 编辑相册信息 */
    void getEditUserPhotoSuc(EditUserPhoto editUserPhoto);

    void getEditUserInfoFail();

}

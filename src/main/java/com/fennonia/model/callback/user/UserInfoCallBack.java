/*
 * Delivers one UserDetailsBean on success, or calls a parameterless failure method.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.UserDetailsBean;

public interface UserInfoCallBack {
    /** 用户信息详情 */
    void getUserInfo(UserDetailsBean userInfoBean);
    void getUserInfoFail();
}

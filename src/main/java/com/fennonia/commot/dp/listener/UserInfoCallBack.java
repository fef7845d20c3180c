/*
 * One-method callback interface that delivers an RongCloud IMLib UserInfo object.
 */
package com.fennonia.commot.dp.listener;

import io.rong.imlib.model.UserInfo;

public interface UserInfoCallBack {

    void getUserInfo(UserInfo userInfo);
}

package com.fennonia.model;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.model.callback.login.ChangePasswordCallBack;
import com.fennonia.model.callback.login.LoginCallBack;

/**
 * 登录模块
 */
public interface LoginModel {

    /**
     * 执行登录
     */
    void login(int loginType, String[] loginLinkedHashMap, LoginCallBack loginCallBack);

    /**
     * 执行注册
     */
    void register(JSONObject loginInfo, JSONObject deviceInfo, LoginCallBack loginCallBack);

    /**
     * 邮箱修改密码
     */
    void changeEmailPassword(String emailPassword, String email, ChangePasswordCallBack passwordCallBack);
}

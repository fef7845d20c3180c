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
    void login(int loginType, String[] loginPlans, LoginCallBack loginCallBack);

    /**
     * 执行注册
     */
    void register(JSONObject user, JSONObject userPrivate, LoginCallBack loginCallBack);

    /**
     * 邮箱修改密码
     */
    void changeEmailPassword(String userEmail, String emailPassWord, ChangePasswordCallBack passwordCallBack);
}

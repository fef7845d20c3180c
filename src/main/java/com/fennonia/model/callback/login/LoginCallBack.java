package com.fennonia.model.callback.login;

import com.fennonia.commot.bean.LoginBean;

/**
 * Failure flags an unregistered user and passes back the login type and plans as an array.
 */
public interface LoginCallBack {
    /**
     * 登录成功
     *
     * @param bean
     */
    void onLoginSuc(LoginBean bean);

    /**
     * 登录失败
     *  @param isRegisterUser
     * @param loginType
     * @param loginPlans
     */
    void onLoginFail(boolean isRegisterUser, int loginType, String[] loginPlans);
}

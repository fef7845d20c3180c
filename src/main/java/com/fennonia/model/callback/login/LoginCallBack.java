package com.fennonia.model.callback.login;

import com.fennonia.commot.bean.LoginBean;

/**
 * Failure separates network errors by flag and passes messages as an array.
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
     *  @param network
     * @param code
     * @param message
     */
    void onLoginFail(boolean network, int code, String[] message);
}

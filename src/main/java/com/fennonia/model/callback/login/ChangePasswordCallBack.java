package com.fennonia.model.callback.login;

/**
 * isSuccess is a boolean result; no message text is passed.
 */
public interface ChangePasswordCallBack {
    /**
     * 是否成功修改密码
     * @param isSuccess
     */
    void onChangePassword(boolean isSuccess);
}

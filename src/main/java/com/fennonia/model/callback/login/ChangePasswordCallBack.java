package com.fennonia.model.callback.login;

/**
 * Despite its name, msg is a boolean result, not message text.
 */
public interface ChangePasswordCallBack {
    /**
     * 是否成功修改密码
     * @param msg
     */
    void onChangePassword(boolean msg);
}

package com.fennonia.model.callback.user;

/**
 * The status arrives as an int alongside a message string.
 */
public interface SelfApproveCallBack {
    /**
     * 获取认证状态回调
     *
     * @param status
     * @param msg
     */
    void getSelfApprove(int status, String msg);
}

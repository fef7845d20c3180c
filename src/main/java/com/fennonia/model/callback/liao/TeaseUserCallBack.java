/*
 * Single-method listener that receives one TeaseUserBean holding instant chat user information.
 */
package com.fennonia.model.callback.liao;

import com.fennonia.commot.bean.TeaseUserBean;

public interface TeaseUserCallBack {
    /**
     * 获取即时聊天用户信息
     * @param bean
     */
    void getTeaseUser(TeaseUserBean bean);
}

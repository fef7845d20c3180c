/*
 * Delivers one HideAndNumberBean on success, or calls a parameterless method on failure.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.HideAndNumberBean;

public interface HideAndNumberCallBack {
    /**
     *  获取用户显示数字及频率
     * @param bean
     */
    void getHideAndNumber(HideAndNumberBean bean);
    void getHideAndNumberFail();
}

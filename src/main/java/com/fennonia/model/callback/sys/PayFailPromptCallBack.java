/*
 * Single-method listener that receives the recharge-failure prompt beans as one list.
 */
package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.PayFailPromptBean;

import java.util.List;

public interface PayFailPromptCallBack {
    /**
     * 充值失败提示语回调
     * @param list
     */
    void getPayFailPrompt(List<PayFailPromptBean> list);
}

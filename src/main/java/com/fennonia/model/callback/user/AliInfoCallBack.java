/*
 * Separates three outcomes: a fetched account with its name, a fetch failure, and a completed set
 * call.
 */
package com.fennonia.model.callback.user;

public interface AliInfoCallBack {
    /**
     * 获取支付宝及昵称信息
     *
     * @param account
     * @param accountName
     */
    void getAliInfo(String account, String accountName);


    void onAliInfoFail();

    void onSetAliInfo();
}

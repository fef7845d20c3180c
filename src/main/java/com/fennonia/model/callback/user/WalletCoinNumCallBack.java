/*
 * Delivers the wallet coin amount as a string, or signals failure without any details.
 */
package com.fennonia.model.callback.user;

public interface WalletCoinNumCallBack {
    /**
     * 钱包币种数量回调
     * @param coinNum
     */
    void getWalletCoinNum(String coinNum);

    void getWalletCoinNumFail();
}

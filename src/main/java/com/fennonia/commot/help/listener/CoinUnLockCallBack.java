/*
 * Callback reporting a coin unlock result and a coin count to show.
 */
package com.fennonia.commot.help.listener;

public interface CoinUnLockCallBack {

    /**
     * 金币可以解锁
     */
    void onCoinUnLock(boolean isUnLock, int showCoinCount);

}

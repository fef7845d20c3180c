/*
 * Callback reporting an unlock result together with a count value.
 */
package com.fennonia.commot.help.listener;

public interface CountUnLockCallBack {

    /**
     * 解锁次数回调
     */
    void onCountUnLock(boolean isUnLock, int countLock);

}

/*
 * Single-method listener that reports the withdrawal result through a boolean named optimization.
 */
package com.fennonia.model.callback.user;

public interface WithdrawalCallBack {
    void onWithdrawal(boolean optimization);
}

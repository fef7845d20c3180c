package com.fennonia.app.listener;

/**
 * Receives four coin amounts for calls, split into unfamiliar or familiar and first or continued
 * call.
 */
public interface CallPhoneCoinCallBack {

    /**
     * @param unfamiliarCallCoin 陌生
     * @param unfamiliarContinueCallCoin 陌生继续通
     * @param familiarCallCoin 熟悉
     * @param familiarContinueCallCoin 熟悉继续通
     */
    void getCallPhoneCoin(int unfamiliarCallCoin, int unfamiliarContinueCallCoin, int familiarCallCoin, int familiarContinueCallCoin);
}

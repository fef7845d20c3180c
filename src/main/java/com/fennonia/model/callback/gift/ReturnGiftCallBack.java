/*
 * Single-method listener that reports the gift return result as a boolean named optimization.
 */
package com.fennonia.model.callback.gift;

public interface ReturnGiftCallBack {
    /**
     * 是否成功退回礼物回调
     * @param optimization
     */
    void onReturnGift(boolean optimization);
}

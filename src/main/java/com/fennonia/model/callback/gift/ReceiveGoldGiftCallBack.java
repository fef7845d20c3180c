package com.fennonia.model.callback.gift;

/**
 * Single method, so running out of claims shows only as the count.
 */
public interface ReceiveGoldGiftCallBack {
    /**
     * 是否领取金币礼物回调
     * @param count 剩余领取次数
     */
    void receiveGoldGift(int count);
}

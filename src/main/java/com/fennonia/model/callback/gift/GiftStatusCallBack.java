package com.fennonia.model.callback.gift;

/**
 * Only the gift status is delivered (-1 on failure), and no failure method is declared.
 */
public interface GiftStatusCallBack {
    /**
     * 获取礼物领取状态回调
     * @param giftStatus
     */
    void getGiftStatus(int giftStatus);
}

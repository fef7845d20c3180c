package com.fennonia.model.callback.gift;

/**
 * Only a count is delivered, and no failure method is declared.
 */
public interface GiftStatusCallBack {
    /**
     * 获取礼物领取状态回调
     * @param count
     */
    void getGiftStatus(int count);
}

package com.fennonia.model.callback.gift;

import com.fennonia.commot.bean.GoldGiftBean;

/**
 * The gift bean is passed whether or not isSend is true.
 */
public interface SendGoldGiftCallBack {
    /**
     * 是否可以发送金币礼物回调
     * @param isSend
     * @param bean
     */
    void sendGoldGift(boolean isSend, GoldGiftBean bean);
}

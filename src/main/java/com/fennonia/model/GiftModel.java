package com.fennonia.model;

import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.model.callback.gift.GiftStatusCallBack;
import com.fennonia.model.callback.gift.GoldGiftListCallBack;
import com.fennonia.model.callback.gift.ReceiveGoldGiftCallBack;
import com.fennonia.model.callback.gift.ReturnGiftCallBack;
import com.fennonia.model.callback.gift.SendGoldGiftCallBack;

/**
 * Every call is void, so gift results arrive only through the callback argument.
 */
public interface GiftModel {

    /**
     * 获取金币礼物列表
     *
     * @param purseType           钱包类型
     * @param getGoldGiftListCall 回调
     */
    void getGoldGiftList(int purseType, GoldGiftListCallBack getGoldGiftListCall);

    /**
     * 赠送金币礼物
     *
     * @param goldGiftBean 礼物对象
     * @param giftNum      礼物数量
     * @param toUserId     接收用户id
     * @param sendGiftCall 回调
     */
    void sendGoldGift(GoldGiftBean goldGiftBean, int giftNum, String toUserId, SendGoldGiftCallBack sendGiftCall);

    /**
     * 退回礼物
     *
     * @param giftId   礼物id
     * @param giftCall 回调
     */
    void returnGift(int giftId, ReturnGiftCallBack giftCall);

    /**
     * 领取礼物，查看是否有礼物
     * @param toUserId 接收用户id
     * @param giftCall 回调
     */
    void receiveGoldGift(String toUserId, ReceiveGoldGiftCallBack giftCall);

    /**
     * Takes the gift message id (sent as "keyId") as a String, while returnGift takes an int.
     */
    void getGiftStatus(String messageDataId, GiftStatusCallBack callBack);
}

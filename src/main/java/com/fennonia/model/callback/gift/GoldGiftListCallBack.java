/*
 * Declares one listener method that receives the parsed list of gold gift beans.
 */
package com.fennonia.model.callback.gift;

import com.fennonia.commot.bean.GoldGiftBean;

import java.util.List;

public interface GoldGiftListCallBack {
    /**
     * 获取金币礼物列表回调
     * @param list
     */
    void getGoldGiftList(List<GoldGiftBean> list);
}

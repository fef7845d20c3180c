/*
 * Delivers the user's coin list together with a coin string, or calls a separate parameterless
 * failure method.
 */
package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.MyCoinBean;

import java.util.List;

public interface CoinListCallBack {
    /**
     * 用户账户币种列表
     * @param list
     */
    void getCoinList(List<MyCoinBean> list, String coin);
    void getCoinListFail();

}

/*
 * Delivers coin records with a count and an optimization flag, while failure passes only an
 * integer code.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.CoinRecordBean;

import java.util.List;

public interface CoinRecordCallBack {
    /** 金币记录 */
    void getCoinRecord(List<CoinRecordBean> list, int count, boolean optimization);
    void getCoinRecordFail(int code);
}

/*
 * Delivers withdrawal records together with a count, an optimization flag and an isType integer,
 * with no failure method declared.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.WithdrawalRecordBean;

import java.util.List;

public interface WithdrawalRecordCallBack {
    /**
     * 提现记录回调
     * @param list
     * @param count
     */
    void getWithdrawalRecord(List<WithdrawalRecordBean> list, int count, boolean optimization, int isType);
}

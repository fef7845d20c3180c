/*
 * Single-method listener that receives one MyIncomeBean object, with no failure method declared.
 */
package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.MyIncomeBean;

public interface MyIncomeCallBack {
    /** 我的收益 */
    void getMyIncome(MyIncomeBean list);
}

/*
 * Data holder for withdrawal records with amount, checkStatus and createTime fields. The public
 * rows list holds further instances of this same type, so one object can carry a list of records
 * alongside its own fields.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 提现记录</p>
 ***************************************************************************************/
public class WithdrawalRecordBean {
    public List<WithdrawalRecordBean> rows;
    private String amount;
    /**
     * A plain int, so it reads 0 until it is set.
     */
    private int checkStatus;
    private String createTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

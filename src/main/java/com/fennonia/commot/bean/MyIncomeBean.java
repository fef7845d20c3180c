/*
 * Holds an income summary as five string fields with plain getters and setters; nothing is parsed,
 * computed or checked.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 我的收益</p>
 ***************************************************************************************/
public class MyIncomeBean {
    /**
     * Income, limit, minimum amount and exchange are all text, so any arithmetic or comparison
     * between them must parse them first, and a null or non-numeric value is not caught here.
     */
    private String income;
    private String limit;
    private String minAmount;
    private String exchange;
    private String explain;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

/*
 * Holds one reason entry as an id string and a value string, each with a plain getter and setter
 * and no checks; both are null until set.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 支付失败原因</p>
 ***************************************************************************************/
public class PayFailPromptBean {
    private String reportId;
    private String value;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

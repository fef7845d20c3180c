/*
 * Plain data holder for one VIP plan, with a numeric keyId and string fields for title,
 * explanation, money, label and boysPrice, each exposed by a getter and setter that do no checking
 * or conversion.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： VIP方案</p>
 ***************************************************************************************/
public class VipMessageBean {
    private int keyId;
    private String title;
    private String explain;
    /**
     * Money and boysPrice are kept as strings, so any formatting or arithmetic is left to the
     * caller, and a value that was never set stays null.
     */
    private String money;
    private String label;
    private String boysPrice;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBoysPrice() {
        return boysPrice;
    }

    public void setBoysPrice(String boysPrice) {
        this.boysPrice = boysPrice;
    }
}

/*
 * Holds one purchasable coin item: an int key plus name, price, coin count and selection fields,
 * each with a plain getter and setter.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 金币商品</p>
 ***************************************************************************************/
public class MyCoinBean {
    private int keyId;
    private String name;
    /**
     * Price and coin count are strings, so no numeric parsing or range check happens here.
     */
    private String price;
    private String goldNum;
    /**
     * Selection state is a String, not a boolean, so callers compare its text themselves.
     */
    private String selected;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

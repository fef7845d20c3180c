/*
 * Plain data holder for an int id, a string value and an int childNum, all filled in through
 * setters.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 地区</p>
 ***************************************************************************************/
public class AddressBean {
    private int id;
    private String value;
    /**
     * Like id, this defaults to 0 when never set and is stored without checks.
     */
    private int childNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }
}

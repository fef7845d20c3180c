/*
 * Holds one label as an id string, its text value and an int same field, each with a plain getter
 * and setter and no checks.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 标签</p>
 ***************************************************************************************/
public class LabelBean {
    private String aimId;
    private String value;
    /**
     * An int, not a boolean; any value is stored as given, and it defaults to 0.
     */
    private int same;

    public String getAimId() {
        return aimId;
    }

    public void setAimId(String aimId) {
        this.aimId = aimId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSame() {
        return same;
    }

    public void setSame(int same) {
        this.same = same;
    }
}

/*
 * Holds one gift entry's data as plain fields with matching getters and setters; nothing is
 * validated or derived, so each getter returns exactly what its setter last stored, or the Java
 * default (0 or null) if it was never set.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 金币礼物</p>
 ***************************************************************************************/
public class GoldGiftBean {
    private int keyId;
    private String title;
    private String url;
    private String svgUrl;
    /**
     * The coin amount is kept as text, so any string is accepted and callers must parse it before
     * doing arithmetic.
     */
    private String coinNum;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSvgUrl() {
        return svgUrl;
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }
}

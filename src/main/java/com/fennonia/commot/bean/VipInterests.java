/*
 * Holds one VIP benefit row, with an image resource id and title and content text, all set by the
 * constructor into public fields.
 */
package com.fennonia.commot.bean;

/**
 * VIP权益
 */
public class VipInterests {
    public int imgRes;
    public String title;
    public String content;

    public VipInterests(int imgRes, String title, String content) {
        this.imgRes = imgRes;
        this.title = title;
        this.content = content;
    }
}

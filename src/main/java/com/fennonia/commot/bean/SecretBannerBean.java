/*
 * Holds one banner's title, url and photo url as strings with plain getters and setters; nothing
 * is checked, and each is null until set.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 使用说明横幅</p>
 ***************************************************************************************/
public class SecretBannerBean {
    private String title;
    /**
     * Separate from photoUrl; the class keeps the two links independent.
     */
    private String url;
    private String photoUrl;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}

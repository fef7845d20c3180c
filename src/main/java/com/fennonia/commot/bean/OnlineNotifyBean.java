/*
 * Holds one user's online notice data: id, name, avatar, location parts and a login timestamp,
 * with plain getters and setters. The same class also carries a list of its own type in rows, so
 * one instance can act as the wrapper for others.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 上线提醒</p>
 ***************************************************************************************/
public class OnlineNotifyBean {
    /**
     * Public with no getter or setter, and typed as this same class; it stays null until assigned
     * directly.
     */
    public List<OnlineNotifyBean> rows;
    private String userId;
    private String name;
    private String headPortrait;
    private String country;
    private String province;
    private String city;
    /**
     * The timestamp is kept as a String and not parsed here, so its format is whatever the setter
     * receives.
     */
    private String userLoginTimestamp;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserLoginTimestamp() {
        return userLoginTimestamp;
    }

    public void setUserLoginTimestamp(String userLoginTimestamp) {
        this.userLoginTimestamp = userLoginTimestamp;
    }
}

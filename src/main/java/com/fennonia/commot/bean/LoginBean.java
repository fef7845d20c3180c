/*
 * Keeps the account data needed after login as a Serializable object: two tokens, user id, name,
 * avatar, sex, VIP and approval flags, six hide flags, place names and a profile completion
 * percent. It has no logic beyond getters and setters.
 */
package com.fennonia.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/***************************************************************************************
 * <p>描述： 登录成功后需要的信息</p>
 ***************************************************************************************/
public class LoginBean implements Serializable {
    /**
     * Most String fields start as empty strings, so their getters never return null before being
     * set; country, province and city have no initial value and stay null.
     */
    private String ryToken = "";
    private String token = "";
    private String userId = "";
    /**
     * sex is set to 0 explicitly, while isVip, isApprove and the hide flags get 0 by Java default,
     * so an unset flag reads as 0.
     */
    private int sex = 0;
    private String name = "";
    private String headPortrait = "";
    /**
     * isVip is an int, not a boolean; this class gives its values no meaning.
     */
    private int isVip;
    //认证状态
    private int isApprove;
    /**
     * 是否隐藏认证
     */
    private int hideAuthentication;
    /**
     * 是否隐藏社交账号
     */
    private int hideSocialAccount;
    /**
     * 是否隐藏教育认证
     */
    private int hideEducation;
    /**
     * 是否隐藏企业认证
     */
    private int hideEnterprise;
    /**
     * 是否隐藏房产认证
     */
    private int hideEstate;
    /**
     * 是否隐藏车辆认证
     */
    private int hideCar;
    /**
     * 所在地(国家)
     * */
    private String country;/**
     * 所在地(省)
     * */
    private String province;
    /**
     * 所在地(市)
     * */
    private String city;
    /*** 资料完整度 */
    private String infoPercent = "";
    private String vipTime = "";

    /**
     * Place names are held twice, as plain strings in country, province and city and as fastjson
     * JSONObjects here; they have separate setters and nothing in this class keeps them in step.
     */
    private JSONObject countryName;
    private JSONObject cityName;
    private JSONObject provinceName;

    /**
     * Returns the stored JSONObject itself, so changes a caller makes to it change this bean as
     * well.
     */
    public JSONObject getCountryName() {
        return countryName;
    }

    public void setCountryName(JSONObject countryName) {
        this.countryName = countryName;
    }

    public JSONObject getCityName() {
        return cityName;
    }

    public void setCityName(JSONObject cityName) {
        this.cityName = cityName;
    }

    public JSONObject getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(JSONObject provinceName) {
        this.provinceName = provinceName;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * token and ryToken are separate values with separate setters; setting one leaves the other as
     * it was.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * infoPercent is kept as a String, so a reader must parse it before doing arithmetic with it.
     */
    public String getInfoPercent() {
        return infoPercent;
    }

    public void setInfoPercent(String infoPercent) {
        this.infoPercent = infoPercent;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    /**
     * Returns the raw int flag; unlike PersonalCertificationBean.isHide, nothing here turns it
     * into a boolean.
     */
    public int getHideAuthentication() {
        return hideAuthentication;
    }

    public void setHideAuthentication(int hideAuthentication) {
        this.hideAuthentication = hideAuthentication;
    }

    public int getHideSocialAccount() {
        return hideSocialAccount;
    }

    public void setHideSocialAccount(int hideSocialAccount) {
        this.hideSocialAccount = hideSocialAccount;
    }

    public int getHideEducation() {
        return hideEducation;
    }

    public void setHideEducation(int hideEducation) {
        this.hideEducation = hideEducation;
    }

    public int getHideEnterprise() {
        return hideEnterprise;
    }

    public void setHideEnterprise(int hideEnterprise) {
        this.hideEnterprise = hideEnterprise;
    }

    public int getHideEstate() {
        return hideEstate;
    }

    public void setHideEstate(int hideEstate) {
        this.hideEstate = hideEstate;
    }

    public int getHideCar() {
        return hideCar;
    }

    public void setHideCar(int hideCar) {
        this.hideCar = hideCar;
    }

    /**
     * Can return null, since country, unlike most other String fields here, has no initial value.
     */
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
}

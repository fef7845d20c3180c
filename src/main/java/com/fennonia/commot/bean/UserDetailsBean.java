/*
 * Holds one user's profile as a serializable data object: the outer class pairs a UserBean with a
 * UserPrivateBean and adds three int counters. All three classes are plain containers whose
 * getters and setters read and write fields directly, with no validation, copying or derived
 * values, so whoever fills them must keep fields consistent with each other. Unset int and double
 * fields read as 0, and unset String, JSONObject and List fields read as null. Both nested classes
 * are static, so each can be created, filled and serialized without an outer instance.
 */
package com.fennonia.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a field changes that value and stops older serialized forms from
 * being read back. Serializing an instance also serializes the two nested beans it references.
 */
public class UserDetailsBean implements Serializable {

    /**
     * Null until setUserPrivate is called. The getter returns this same instance, so callers must
     * null-check it, and any change made through the returned object also changes this bean.
     */
    private UserPrivateBean userPrivate;
    /**
     * These three counters are primitives that start at 0, so a 0 read back cannot show whether
     * the value was set to zero or never set.
     */
    private int remainingTimes;
    private int socialAccountNum;
    private int samHobbyNum;
    /**
     * Handled like userPrivate: null by default, and shared by reference with whoever sets or
     * reads it.
     */
    private UserBean user;

    public int getSocialAccountNum() {
        return socialAccountNum;
    }

    public void setSocialAccountNum(int socialAccountNum) {
        this.socialAccountNum = socialAccountNum;
    }

    public int getSamHobbyNum() {
        return samHobbyNum;
    }

    public void setSamHobbyNum(int samHobbyNum) {
        this.samHobbyNum = samHobbyNum;
    }

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    public UserPrivateBean getUserPrivate() {
        return userPrivate;
    }

    public void setUserPrivate(UserPrivateBean userPrivate) {
        this.userPrivate = userPrivate;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Like UserBean, this is a field-for-field container with no behaviour beyond its accessors.
     * It is serialized along with the outer bean that holds it.
     */
    public static class UserPrivateBean implements Serializable {

        /**
         * The income bounds are stored independently. Setting low to 50 and high to 20 returns
         * exactly those values, because no ordering between the two is enforced here.
         */
        private int annualIncomeHigh;
        /**
         * Photos are kept as one String rather than a list. This class neither splits nor
         * validates it, so its inner format is whatever the code that fills it puts there.
         */
        private String privatePhotos;
        private int annualIncomeLow;
        private String job;
        private String maritalStatus;
        /**
         * The setter stores the given list itself and the getter returns it, so adding or removing
         * items through either reference changes what this bean holds. Null is accepted and
         * returned as is.
         */
        private List<HobbyLabelBean> hobbyList;
        private String smoke;
        private String drink;
        /**
         * The video and its picture are two independent fields; setting one does not clear or
         * update the other.
         */
        private String privateVideoPicture;
        private String privateVideo;

        public String getPrivateVideo() {
            return privateVideo;
        }

        public void setPrivateVideo(String privateVideo) {
            this.privateVideo = privateVideo;
        }

        public String getPrivateVideoPicture() {
            return privateVideoPicture;
        }

        public void setPrivateVideoPicture(String privateVideoPicture) {
            this.privateVideoPicture = privateVideoPicture;
        }

        public String getSmoke() {
            return smoke;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public String getDrink() {
            return drink;
        }

        public void setDrink(String drink) {
            this.drink = drink;
        }

        public int getAnnualIncomeHigh() {
            return annualIncomeHigh;
        }

        public void setAnnualIncomeHigh(int annualIncomeHigh) {
            this.annualIncomeHigh = annualIncomeHigh;
        }

        public String getPrivatePhotos() {
            return privatePhotos;
        }

        public void setPrivatePhotos(String privatePhotos) {
            this.privatePhotos = privatePhotos;
        }

        public int getAnnualIncomeLow() {
            return annualIncomeLow;
        }

        public void setAnnualIncomeLow(int annualIncomeLow) {
            this.annualIncomeLow = annualIncomeLow;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public List<HobbyLabelBean> getHobbyList() {
            return hobbyList;
        }

        public void setHobbyList(List<HobbyLabelBean> hobbyList) {
            this.hobbyList = hobbyList;
        }
    }

    /**
     * Carries identifiers, display text, location, numeric flags and label lists. The flags are
     * ints rather than booleans, so any int value is accepted, not only 0 and 1.
     */
    public static class UserBean implements Serializable {

        private int enterpriseCheck;
        private int sex;
        private String selfIntroduction;
        /**
         * userId and ryId are separate string identifiers; neither is derived from the other here.
         */
        private String userId;
        /**
         * isVip and isApprove are exposed through getIsVip and getIsApprove, so JavaBeans-style
         * tools see the properties as isVip and isApprove, not vip and approve.
         */
        private int isVip;
        private int isApprove;
        private String ryId;
        private int age;
        private int canSeePriPhoto;
        private int carCheck;
        private String likedEach;
        /**
         * likedNum is held as a String, unlike the int counters in the outer class, so any numeric
         * use requires the caller to parse it.
         */
        private String likedNum;
        private String nickname;
        private String headPortrait;
        private String constellation;
        private String isLiked;
        private String country;
        private int estateCheck;
        private String province;
        private int height;
        private int weight;
        private String city;
        /**
         * distance and distanceStr are set separately, and setting one does not update the other.
         * A number and its display text can therefore disagree unless both are set together.
         */
        private double distance;
        private String aimId;
        private String name;
        private int checkManually;
        private int educationCheck;
        private String friendAim;
        private String distanceStr;
        /**
         * Each hide flag is stored apart from its matching check field, such as hideEducation and
         * educationCheck or hideCar and carCheck. No logic here links a hide value to its check
         * value.
         */
        private int hideEducation;
        private int hideEstate;
        private int hideCar;
        private int hideEnterprise;
        private int hideAuthentication;
        private int vipLevel;
        /**
         * These location names are fastjson JSONObject values, kept next to the plain String city,
         * province and country fields. The two forms are set independently, and the getters return
         * the stored JSONObject itself, so edits made to it show up in this bean.
         */
        private JSONObject cityName;
        private JSONObject provinceName;
        private JSONObject countryName;
        private String video;
        /**
         * dynamicLabels, aimList and wantedList are stored and returned as the exact lists passed
         * in, and each may be null.
         */
        private List<LabelBean> dynamicLabels;
        private String dynamicPictures;
        private String videoAuth;
        private List<LabelBean> aimList;
        private List<LabelBean> wantedList;
        /**
         * sameLabels is a stored count that is not computed from the label lists here. It keeps
         * whatever value was last set, or 0 by default.
         */
        private int sameLabels;
        private int hideSocialAccount;
        /**
         * Like dynamicPictures, this is one String that this class does not split or check.
         */
        private String lifePhotos;

        public int getSameLabels() {
            return sameLabels;
        }

        public void setSameLabels(int sameLabels) {
            this.sameLabels = sameLabels;
        }

        public String getVideoAuth() {
            return videoAuth;
        }

        public void setVideoAuth(String videoAuth) {
            this.videoAuth = videoAuth;
        }

        public String getDynamicPictures() {
            return dynamicPictures;
        }

        public void setDynamicPictures(String dynamicPictures) {
            this.dynamicPictures = dynamicPictures;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getHideEducation() {
            return hideEducation;
        }

        public void setHideEducation(int hideEducation) {
            this.hideEducation = hideEducation;
        }

        public int getEstateCheck() {
            return estateCheck;
        }

        public void setEstateCheck(int estateCheck) {
            this.estateCheck = estateCheck;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getLifePhotos() {
            return lifePhotos;
        }

        public void setLifePhotos(String lifePhotos) {
            this.lifePhotos = lifePhotos;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getCheckManually() {
            return checkManually;
        }

        public void setCheckManually(int checkManually) {
            this.checkManually = checkManually;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getHideEnterprise() {
            return hideEnterprise;
        }

        public void setHideEnterprise(int hideEnterprise) {
            this.hideEnterprise = hideEnterprise;
        }

        public int getEducationCheck() {
            return educationCheck;
        }

        public void setEducationCheck(int educationCheck) {
            this.educationCheck = educationCheck;
        }

        public int getCarCheck() {
            return carCheck;
        }

        public void setCarCheck(int carCheck) {
            this.carCheck = carCheck;
        }

        public int getHideAuthentication() {
            return hideAuthentication;
        }

        public void setHideAuthentication(int hideAuthentication) {
            this.hideAuthentication = hideAuthentication;
        }

        public String getDistanceStr() {
            return distanceStr;
        }

        public void setDistanceStr(String distanceStr) {
            this.distanceStr = distanceStr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JSONObject getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(JSONObject provinceName) {
            this.provinceName = provinceName;
        }

        public JSONObject getCountryName() {
            return countryName;
        }

        public void setCountryName(JSONObject countryName) {
            this.countryName = countryName;
        }

        public String getLikedEach() {
            return likedEach;
        }

        public void setLikedEach(String likedEach) {
            this.likedEach = likedEach;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCanSeePriPhoto() {
            return canSeePriPhoto;
        }

        public void setCanSeePriPhoto(int canSeePriPhoto) {
            this.canSeePriPhoto = canSeePriPhoto;
        }

        public String getAimId() {
            return aimId;
        }

        public void setAimId(String aimId) {
            this.aimId = aimId;
        }

        public String getFriendAim() {
            return friendAim;
        }

        public void setFriendAim(String friendAim) {
            this.friendAim = friendAim;
        }

        public int getHideSocialAccount() {
            return hideSocialAccount;
        }

        public void setHideSocialAccount(int hideSocialAccount) {
            this.hideSocialAccount = hideSocialAccount;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public JSONObject getCityName() {
            return cityName;
        }

        public void setCityName(JSONObject cityName) {
            this.cityName = cityName;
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

        public String getLikedNum() {
            return likedNum;
        }

        public void setLikedNum(String likedNum) {
            this.likedNum = likedNum;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getEnterpriseCheck() {
            return enterpriseCheck;
        }

        public void setEnterpriseCheck(int enterpriseCheck) {
            this.enterpriseCheck = enterpriseCheck;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public void setSelfIntroduction(String selfIntroduction) {
            this.selfIntroduction = selfIntroduction;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getRyId() {
            return ryId;
        }

        public void setRyId(String ryId) {
            this.ryId = ryId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * Returns the list held in aimList itself. Callers that must not change this bean should
         * copy it before editing.
         */
        public List<LabelBean> getAimList() {
            return aimList;
        }

        public void setAimList(List<LabelBean> aimList) {
            this.aimList = aimList;
        }

        public List<LabelBean> getWantedList() {
            return wantedList;
        }

        public void setWantedList(List<LabelBean> wantedList) {
            this.wantedList = wantedList;
        }

        public List<LabelBean> getDynamicLabels() {
            return dynamicLabels;
        }

        /**
         * Accepts null and replaces the previous list outright; the old list is neither cleared
         * nor merged.
         */
        public void setDynamicLabels(List<LabelBean> dynamicLabels) {
            this.dynamicLabels = dynamicLabels;
        }
    }
}

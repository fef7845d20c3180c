/*
 * Carries one batch of user cards: the outer class holds an end time, an end key id and the user
 * list, and each nested UserListBean holds one card's key id, profile, location, flags, photo
 * count and a selection flag. All members are plain get/set pairs; nothing here derives endTime or
 * endKeyId from the list's entries.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 首页卡片</p>
 ***************************************************************************************/
public class StackBean {
    /**
     * A long rather than an int, so values above 2,147,483,647 fit without overflow.
     */
    private long endTime;
    /**
     * Stored independently of the keyId values in userList; no check links them.
     */
    private int endKeyId;
    private List<UserListBean> userList;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEndKeyId() {
        return endKeyId;
    }

    public void setEndKeyId(int endKeyId) {
        this.endKeyId = endKeyId;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static nested class, so each card entry stands alone without a StackBean instance.
     */
    public static class UserListBean {
        /**
         * An int key for each entry, separate from the String userId; the two are not compared or
         * linked here.
         */
        private int keyId;
        private String userId;
        private String name;
        private String headPortrait;
        /**
         * Sex is an int code with no meaning assigned in this class; if never set it reads as 0.
         */
        private int sex;
        private int age;
        private int height;
        private int weight;
        private String country;
        private String province;
        private String city;
        /**
         * Both flags are ints kept exactly as set, with no range check.
         */
        private int isVip;
        private int isApprove;
        /**
         * A stored count only; it is not derived from any list here and has no range check.
         */
        private int photoAllNum;
        /**
         * Defaults to false, unlike the select flag in SayHelloBean's entries, which starts true.
         */
        private boolean select;

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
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

        public int getPhotoAllNum() {
            return photoAllNum;
        }

        public void setPhotoAllNum(int photoAllNum) {
            this.photoAllNum = photoAllNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

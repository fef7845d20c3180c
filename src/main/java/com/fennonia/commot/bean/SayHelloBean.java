/*
 * Bundles data for greeting several users at once: a list of message strings, two counters and a
 * list of candidate users, where each nested UserListBean carries profile fields plus a selection
 * flag. All members are plain get/set pairs; the counters are not compared or updated here, and
 * the lists are null until set.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 群打招呼</p>
 ***************************************************************************************/
public class SayHelloBean {
    private List<String> msgList;
    /**
     * Both counters are ints with no checks, so nothing here keeps the remaining count at or below
     * the total, or above zero.
     */
    private int sayHiNum;
    private int surplusSayHiNum;
    private List<UserListBean> userList;

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public int getSayHiNum() {
        return sayHiNum;
    }

    public void setSayHiNum(int sayHiNum) {
        this.sayHiNum = sayHiNum;
    }

    public int getSurplusSayHiNum() {
        return surplusSayHiNum;
    }

    public void setSurplusSayHiNum(int surplusSayHiNum) {
        this.surplusSayHiNum = surplusSayHiNum;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static nested class, so entries can be built without an enclosing SayHelloBean.
     */
    public static class UserListBean {
        private String userId;
        private String name;
        private String headPortrait;
        private int age;
        private int height;
        /**
         * Location is split into country, province and city strings; each may be null, and none
         * are merged here.
         */
        private String country;
        private String province;
        private String city;
        /**
         * Starts true, so every user is selected by default until setSelect(false) is called; the
         * flag is not tied to any other field here.
         */
        private boolean select = true;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

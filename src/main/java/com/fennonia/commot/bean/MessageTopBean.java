/*
 * Describes one page of user rows: the outer class holds the page number and row list, and nested
 * RowsBean holds each user's name, avatar, VIP and approval values and location parts. Everything
 * is a plain get/set pair with no validation, so unset ints are 0 and unset strings and the list
 * are null.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 喜欢/看过列表</p>
 ***************************************************************************************/
public class MessageTopBean {
    private int pageNum;
    /**
     * Null until setRows is called, so readers should check for null as well as for an empty list.
     */
    private List<RowsBean> rows;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so each row is independent of any MessageTopBean instance.
     */
    public static class RowsBean {
        private String userId;
        private String name;
        private String headPortrait;
        /**
         * Kept as a String, unlike the int flags below, so its contents are not checked or
         * converted here.
         */
        private String likedEach;
        private int isVip;
        /**
         * The VIP level is stored separately from isVip; nothing here ties the two together or
         * checks the level's range.
         */
        private int vipLevel;
        private int isApprove;
        /**
         * Country, province and city are three separate strings; any of them may be null, and none
         * are combined here.
         */
        private String country;
        private String province;
        private String city;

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

        public String getLikedEach() {
            return likedEach;
        }

        public void setLikedEach(String likedEach) {
            this.likedEach = likedEach;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getIsApprove() {
            return isApprove;
        }

        public void setIsApprove(int isApprove) {
            this.isApprove = isApprove;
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
    }
}

/*
 * Carries one page of user entries: the outer object holds a page number, a data type code and the
 * row list, and each nested RowsBean holds one user's profile fields. All members are plain
 * get/set pairs with no checks, so unset ints read as 0 and unset references, including the rows
 * list itself, read as null.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 用户列表</p>
 ***************************************************************************************/
public class GoodBean {
    private int pageNum;
    private int dataType;
    /**
     * May be null rather than empty if never set, so callers should check before iterating.
     */
    private List<RowsBean> rows;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so rows can be created without an enclosing GoodBean instance.
     */
    public static class RowsBean {
        private String userId;
        private String name;
        private String headPortrait;
        /**
         * Age, height and weight are plain ints with no range checks, and no unit is fixed here.
         */
        private int age;
        private int height;
        private int weight;
        private String country;
        /**
         * These flags are stored as int rather than boolean; any value is kept unchanged, and this
         * class gives no meaning to particular numbers.
         */
        private int isVip;
        private int isApprove;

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
    }
}

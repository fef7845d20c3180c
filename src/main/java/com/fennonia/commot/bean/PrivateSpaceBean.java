/*
 * Holds one record: user id, name, avatar, a creation time string and an int type, each with a
 * plain getter and setter.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 私密空间记录</p>
 ***************************************************************************************/
public class PrivateSpaceBean {
    private String userId;
    private String name;
    private String headPortrait;
    /**
     * The creation time is a String, not a date or number, so its format is not checked here.
     */
    private String createTime;
    /**
     * An int code with no meaning assigned in this class; if never set it reads as 0.
     */
    private int type;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Holds one user's profile summary: id, name and avatar strings plus age, height, weight and two
 * int flags, each with a plain getter and setter.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 报名用户</p>
 ***************************************************************************************/
public class SignUpUserBean {
    private String userId;
    private String name;
    private String headPortrait;
    /**
     * Age, height and weight are ints with no range checks, and unset values read as 0, which
     * callers cannot tell apart from a real zero.
     */
    private int age;
    private int height;
    private int weight;
    /**
     * isVip and isApprove are ints, not booleans; any value is stored unchanged, and this class
     * gives no meaning to specific numbers.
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

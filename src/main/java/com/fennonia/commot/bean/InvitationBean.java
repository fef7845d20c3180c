/*
 * Holds invitation data as plain properties with no logic: an invite code, an invite count, a VIP
 * type, VIP and sex flags, and a cumulative VIP value.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 邀请码</p>
 ***************************************************************************************/
public class InvitationBean {
    private String inviteCode;
    private int inviteNumber;
    /**
     * vip类型
     */
    private int vipType;
    private int sex;
    private int isVip;

    /**
     * Every int field starts at 0 and the code at null until set, so from this class alone a 0
     * cannot be told apart from a value that was never sent.
     */
    private int vipCumulative;//累计VIP

    public int getVipCumulative() {
        return vipCumulative;
    }

    public void setVipCumulative(int vipCumulative) {
        this.vipCumulative = vipCumulative;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

/*
 * Plain data holder for one coin record: a name, three int codes (type, numType, status), the coin
 * value as a string, a creation time string and an int sendGiftId.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 金币记录</p>
 ***************************************************************************************/
public class CoinRecordBean {
    private String name;
    /**
     * The int codes default to 0 when never set, and no values are checked here.
     */
    private int type;
    private int numType;
    /**
     * A string, not a number, so any arithmetic on it needs parsing first.
     */
    private String coin;
    /**
     * Kept as text; the class does no date parsing.
     */
    private String createTime;
    private int status;
    private int sendGiftId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSendGiftId() {
        return sendGiftId;
    }

    public void setSendGiftId(int sendGiftId) {
        this.sendGiftId = sendGiftId;
    }
}

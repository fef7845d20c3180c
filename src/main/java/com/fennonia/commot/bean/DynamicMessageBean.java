/*
 * Plain data holder for one dynamic message. It holds the dynamicId, a user's id, name and
 * headPortrait, content text, a long createTimeStamp, a list of picture URL strings and a typeDesc
 * string.
 */
package com.fennonia.commot.bean;

import java.util.List;

/***************************************************************************************
 * <p>描述： 动态消息</p>
 ***************************************************************************************/
public class DynamicMessageBean {
    /**
     * An int, the same type as DynamicBean's keyId.
     */
    private int dynamicId;
    private String userId;
    private String name;
    private String headPortrait;
    private String content;
    /**
     * Same long type as DynamicBean's createTimeStamp.
     */
    private long createTimeStamp;
    /**
     * Unlike DynamicBean, this class has no Uri helper; the list is null until set and is returned
     * as stored, not copied.
     */
    private List<String> pictureUrl;
    /**
     * Held as a string rather than an int code.
     */
    private String typeDesc;

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(List<String> pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }
}

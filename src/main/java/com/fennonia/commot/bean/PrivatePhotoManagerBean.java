/*
 * Holds one request entry: user id, name, avatar and an update timestamp, all strings with plain
 * getters and setters.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 私密照申请</p>
 ***************************************************************************************/
public class PrivatePhotoManagerBean {
    private String userId;
    private String name;
    private String headPortrait;
    /**
     * Stored as text and never parsed here, so sorting or comparing by it needs conversion by the
     * caller; it is null until set.
     */
    private String updateTimestamp;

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

    public String getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(String updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}

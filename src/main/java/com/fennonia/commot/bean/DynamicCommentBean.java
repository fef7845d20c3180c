/*
 * Plain data holder for one comment on a dynamic entry: keyId and commentId, the ids and names of
 * two users (comUser and fromUser), the comment text and an int parentid.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 动态评论</p>
 ***************************************************************************************/
public class DynamicCommentBean {
    /**
     * Two separate int ids; nothing here ties keyId to commentId.
     */
    private int keyId;
    private int commentId;
    private String comUserId;
    private String comUserName;
    /**
     * Each user has a paired id and name string, stored independently, so the two can disagree if
     * set separately.
     */
    private String fromUserId;
    private String fromUserName;
    private String content;
    /**
     * The lowercase id in parentid, getParentid and setParentid gives the bean property name
     * parentid; renaming the accessors changes the name that getter-based serializers see.
     */
    private int parentid;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getComUserId() {
        return comUserId;
    }

    public void setComUserId(String comUserId) {
        this.comUserId = comUserId;
    }

    public String getComUserName() {
        return comUserName;
    }

    public void setComUserName(String comUserName) {
        this.comUserName = comUserName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }
}

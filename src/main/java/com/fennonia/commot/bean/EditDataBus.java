/*
 * Carries edited profile data as one event object: an avatar path, public and private photo lists,
 * a private video path and two fastjson JSONObject blocks for user and private user data. It has
 * only getters and setters; headPath and priVideo start as empty strings, while the lists and JSON
 * objects stay null until set.
 */
package com.fennonia.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/***************************************************************************************
 * <p>描述： 编辑页发送事件总线</p>
 ***************************************************************************************/
public class EditDataBus {

    /**
     * 展示头像
     */
    private String headPath ="";

    /**
     * 公开相册
     */
    private List<String> publicPhotos;
    /**
     * 私有相册
     */
    private List<String> privatePhotos;

    /**
     * 私密视频
     */
    private String priVideo="";

    private JSONObject user;

    private JSONObject userPrivate;

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * Returns the stored list itself, so changes made by a reader show up in this object.
     */
    public List<String> getPublicPhotos() {
        return publicPhotos;
    }

    public void setPublicPhotos(List<String> publicPhotos) {
        this.publicPhotos = publicPhotos;
    }

    public List<String> getPrivatePhotos() {
        return privatePhotos;
    }

    public void setPrivatePhotos(List<String> privatePhotos) {
        this.privatePhotos = privatePhotos;
    }

    public String getPriVideo() {
        return priVideo;
    }

    public void setPriVideo(String priVideo) {
        this.priVideo = priVideo;
    }

    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public JSONObject getUserPrivate() {
        return userPrivate;
    }

    public void setUserPrivate(JSONObject userPrivate) {
        this.userPrivate = userPrivate;
    }
}

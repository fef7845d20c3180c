package com.fennonia.commot.bean;

import android.net.Uri;
import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;
import java.util.List;

/***************************************************************************************
 * <p>描述： 动态详情</p>
 ***************************************************************************************/
public class DynamicDetailBean {
    private int keyId;
    private String userId;
    private String name;
    private String headPortrait;
    private int age;
    private int height;
    private int weight;
    private String constellation;
    private int isVip;
    private int isApprove;
    private long createTimeStamp;
    private int dynamicType;
    private String content;
    private String location;
    private List<String> pictureUrl;
    private String video;
    private String videoCapture;
    private int thumbs;
    private int isLike;
    private int isSignUp;
    private List<HotLabelBean> labelList;
    private List<DynamicCommentBean> userCommentList;
    private String title;
    private String eventLocation;
    private String activityTime;
    private String contactInformation;
    private List<ApplicantListBean> applicantList;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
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

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(List<String> pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoCapture() {
        return videoCapture;
    }

    public void setVideoCapture(String videoCapture) {
        this.videoCapture = videoCapture;
    }

    public int getThumbs() {
        return thumbs;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }

    public List<HotLabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<HotLabelBean> labelList) {
        this.labelList = labelList;
    }

    public List<DynamicCommentBean> getUserCommentList() {
        return userCommentList;
    }

    public void setUserCommentList(List<DynamicCommentBean> userCommentList) {
        this.userCommentList = userCommentList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public List<ApplicantListBean> getApplicantList() {
        return applicantList;
    }

    public void setApplicantList(List<ApplicantListBean> applicantList) {
        this.applicantList = applicantList;
    }

    public boolean isLike() {
        return isLike == 1;
    }

    public boolean isSignUp() {
        return isSignUp == 1;
    }

    @JSONField(serialize = false)
    public List<Uri> getPictureUri() {
        List<Uri> uris = new ArrayList<>();
        if (pictureUrl != null) {
            for (String url : pictureUrl) {
                uris.add(Uri.parse(url));
            }
        }
        return uris;
    }

    public static class ApplicantListBean {
        @JSONField(alternateNames = "userId")
        private String userIdX;
        @JSONField(alternateNames = "headPortrait")
        private String headPortraitX;

        public String getUserIdX() {
            return userIdX;
        }

        public void setUserIdX(String userIdX) {
            this.userIdX = userIdX;
        }

        public String getHeadPortraitX() {
            return headPortraitX;
        }

        public void setHeadPortraitX(String headPortraitX) {
            this.headPortraitX = headPortraitX;
        }
    }
}

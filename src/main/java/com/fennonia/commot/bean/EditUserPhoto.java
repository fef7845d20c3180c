package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 显示需要的所有数据</p>
 ***************************************************************************************/
public class EditUserPhoto {
    /***生活照片 公开相册*/
    public String lifePhotos;
    /***公开 私密相册*/
    public String picture;
    /***私有相册*/
    public String privatePhotos;
    /**私密视频*/
    public String privateVideo;
    /**个人头像*/
    public String headPortrait;
}

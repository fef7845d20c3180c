/*
 * Shared compile-time constants: remote base addresses and page links, feature flags, lower and
 * upper bounds for recorded video lengths, name and directory settings for a downloaded package,
 * string keys for update, refresh, token-expiry, payment and gift events, and a list of language
 * display names.
 */
package com.fennonia.app;

public interface Constant {
    String SP_QiNiuDomain = "http://resource.site-b.example/";//七牛云地址

    boolean isDebug = false;
    boolean justVipUseCoin = true;//仅限VIP使用钻石选项

    /**
     * Each MIN/MAX pair bounds one kind of recording: 3 to 15 for dynamics and 5 to 10 for
     * verification.
     */
    int VIDEO_DYNAMIC_MIN_TIME = 3;//视频动态最短时长
    int VIDEO_DYNAMIC_MAX_TIME = 15;
    int VIDEO_AUTH_MIN_TIME = 5;//视频验证最短时长
    int VIDEO_AUTH_MAX_TIME = 10;
    boolean isPowerRoot = false;//权限


    String RY_sysUserId = "e7523c3d5d2446829e77d44c317f3311";//融云系统消息发送者ID(不能修改)
    /**
     * apk_dirType and apk_name give the directory type and file name used for a downloaded
     * package.
     */
    String apk_dirType = "download";
    String apk_name = "铂金交友.apk";
    int labelMaxSelCount = 3;    //最大可选择个数

    String EB_changedData = "changedData";    //用户或陪玩 信息有所修改
    String EB_Recommend = "recommend";    //推荐
    String EB_newest = "newest";    //最新
    String EB_tokeFailure = "tokeFailure";    //用户token失效
    String EB_paySuccess = "paySuccess";    //充值成功
    String GIFT_OTHER_RECEIVE = "haveReceiveOther";    //有其他人领取礼包
    String GIFT_MY_RECEIVE = "haveReceive";    //礼包领取后通知界面更改
    String GIFT_TIME_OUT = "timeOut";
    String H5_agreement = "http://h5ft.site-a.example/h5/";//协议地址
    String H5_CommonProblems = "http://h5ft.site-a.example/CommonProblems/index.html";//常见问题
    String H5_LevelRules = "http://h5ft.site-a.example/VipExplain/index.html";//等级规则
    String H5_secretDating_Man = "http://h5.site-b.example/secretDatingMan.html";    //秘密约会 男
    String H5_secretDating_Woman = "http://h5.site-b.example/secretDatingWoman.html";    //秘密约会 女

    /**
     * Three entries, so valid indexes run from 0 to 2.
     */
    String[] arr_language = {"English", "简体中文", "繁体中文"};

}

/*
 * Central table of server endpoint strings. Each constant is a path, and all of them except
 * URL_weChat are relative. A relative path has an optional version segment such as v12 or v15,
 * then a module segment, then an action name. The version is part of each string, so endpoints of
 * one feature can sit on different versions, and moving one endpoint to a new version means
 * editing only its constant. For example, URL_fastSaveUserInfo and URL_saveUserAllInfo name the
 * same action, one on v10 and one on v12. URL_weChat is the only full address, used for the WeChat
 * OAuth token exchange. Nothing here holds logic or state; callers read the constants directly.
 */
package com.fennonia.app;

/**
 * Because this is an interface with only fields, every constant is implicitly public, static and
 * final and is read as Url.NAME without an instance. These are compile-time string constants, so
 * Java puts their values straight into the classes that use them, and after editing a path every
 * class that reads it must be recompiled. Most names carry the URL_ prefix, but many later entries
 * use bare names; only the value decides the request path. No relative value starts with a slash,
 * and new entries should keep that same form.
 */
public interface Url {

    //登录
    String URL_Login = "v12/user/login";
    //注册
    String URL_register = "v13/user/register";
    //发短信
    String URL_sendVerCode = "v7/user/sendVerCode";
    //匹配验证码
    String URL_matchVerCode = "v7/user/matchVerCode";
    //用户反馈
    String URL_userFeedBack = "user/userFeedBack";
    //开屏图片
    String URL_openScreenImg = "base/getOpenScreen";
    //获取七牛token
    String URL_getQiniuyunToken = "v1/user/getQiniuyunToken";
    //修改昵称
    String URL_editNickname = "v10/user/editNickname";
    //交友目的列表
    String URL_choiceFriendAimList = "v10/user/choiceFriendAimList";
    //获取单个用户资料
    String URL_getUserInfo = "v15/user/getUserInfo";
    //快速保存用户资料
    String URL_fastSaveUserInfo = "v10/user/fastSaveUserInfo";
    //获取用户资料数据
    String URL_getEditUserInfo = "v12/user/getEditUserInfo";
    //找出相同名字的头像
    String URL_findUserNameHead = "v10/user/findUserNameHead";
    //获取喜欢的用户列表
    String URL_iLikeList = "v10/user/iLikeList";
    //添加访问记录
    String URL_addSeeInfo = "user/addSeeInfo";
    //收到喜欢用户列表
    String URL_likeMeList = "v10/user/likeMeList";
    //看过我用户列表
    String URL_seeMeList = "v10/user/seeMeList";
    //获取用户分页列表
    String URL_getUserPageList = "v13/user/getUserPageList";
    //用户举报
    String URL_addReport = "v12/user/addReport";
    //购买vip
    String URL_buyVipMessage = "v12/user/buyVipProgramme";
    //发送消息
    String URL_sendMessage = "v12/user/sendMessage";
    //获取用户简要信息
    String URL_getUserSimInfo = "v12/user/getUserSimInfo";
    //修改邮箱密码
    String URL_changeEmailPassword = "v12/user/changeEmailPassword";
    /**
     * Uses the v12 version segment, the same one as most of the account and payment endpoints
     * declared around it.
     */
    String URL_entryInformation = "v12/user/entryInformation";
    /**
     * Also on v12. Its value has no leading slash, like every other relative path in this table.
     */
    String URL_hideAndNumber = "v12/user/hideAndNumber";
    //修改私密信息
    String URL_modifyPrivateInformation = "v12/user/modifyPrivateInformation";
    /**
     * Sits on v13 while its neighbours use v12, matching the version of the registration and paged
     * user list endpoints.
     */
    String URL_getRoundUserList = "v13/user/getRoundUserList";
    //获取价格信息
    String URL_getAuthPriceInfo = "v12/user/getAuthPriceInfoByMonth";
    //支付失败提醒
    String URL_payFailPrompt = "v12/user/payFailPrompt";
    //保存支付失败提醒
    String URL_savePayFailPrompt = "v12/user/savePayFailPrompt";
    //认证中心
    String URL_certificationCenter = "v12/user/certificationCenter";
    //专属服务
    String URL_special = "v13/user/special";
    //获取群发信息
    String URL_getGroupSendInfo = "v12/user/getGroupSendInfo";
    /**
     * Paired by name with URL_getStrokeUserInfo below, but the two use different version segments,
     * v12 here and v9 there. Updating one leaves the other's version unchanged.
     */
    String URL_strokeUser = "v12/user/strokeUser";
    /**
     * Stays on v9 while its partner above uses v12, so each string must be changed on its own.
     */
    String URL_getStrokeUserInfo = "v9/user/getStrokeUserInfo";
    //保存登录启动信息
    String URL_saveLoginStartUpInfo = "v12/user/saveLoginStartUpInfo";
    //自己身份认证
    String URL_selfApprove = "v12/user/selfApprove";
    //身份认证结果
    String URL_getPeopleApprove = "v15/user/getPeopleApprove";
    //根据类型获取标签数据
    String getLabelsByType = "v15/user/getLabelsByType";
    //保存视频认证地址
    String URL_saveVideoAuthUrl = "v14/user/saveVideoAuthUrl";
    //获取相册列表
    String URL_getMyAlbums = "v15/user/getMyAlbums";
    //修改用户昵称和信息
    String URL_saveUserAllInfo = "v12/user/fastSaveUserInfo";
    //加入黑名单
    String URL_addBlacklist = "user/addBlacklist";
    //移出黑名单
    String URL_removeBlacklist = "user/removeBlacklist";
    //校验邀请码
    String URL_judgeInviteCode = "v8/user/judgeInviteCode";
    //添加绑定信息
    String URL_addBindingInfo = "v8/user/addBindingInfo";
    // 上传图片到七牛云前图片验证
    String URL_checkImg = "v1/user/checkImg";
    //获取绑定信息
    String URL_getBindingInfo = "v8/user/getBindingInfo";
    //根据父级id获取地区
    String URL_getAreaByPid = "v1/user/getAreaByPid";

    //微信获取access_token
    String URL_weChat = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //获取融云的token
    String URL_getRytoken = "user/getRyInfo";
    //查看申请状态
    String URL_checkApplyStatus = "user/seeApply";
    //获取黑名单列表
    String URL_getBackList = "user/getBackList";
    //获取邀请码
    String URL_getInviteCode = "v8/user/getInviteCode";
    //退出登录
    String URL_logout = "user/logout";
    //人脸检测
    String URL_checkFace = "user/checkFace";
    //保存聊天关系
    String URL_saveChatRel = "user/saveChatRel";
    //获取App版本信息
    String URL_getAppVersionInfo = "user/getAppVersionInfo";
    //是否喜欢
    String URL_isLike = "user/isLike";
    //绑定推送ID
    String URL_bindPushId = "user/bindPushId";
    //根据经纬度获取ID
    String URL_getIdByLngLat = "v10/user/getIdByLngLat";
    //获取举报内容
    String URL_getReportContent = "v10/user/getReportContent";
    //注销用户
    String URL_logOffUser = "v10/user/logOffUser";
    //获取地区电话区号
    String URL_areaNumberList = "v7/user/areaNumberList";
    //请求系统时间
    String URL_sysTime = "user/getSysTime";
    //获取预支付信息
    String URL_getPreOrder = "user/getPreOrder";
    //获取历史聊天信息
    String URL_msgList = "user/msgList";
    //获取爱好目的列表
    String URL_getHobbieAimList = "v12/user/getHobbieAimList";
    //获取定位提示
    String URL_getLocationPrompt = "v14/user/getLocationPrompt";
    //获取调戏次数
    String getTeasePower = "v14/user/getTeasePower";
    //获取调戏文字
    String getTeaseSendMsg = "v14/user/getTeaseSendMsg";
    //发送调戏消息
    String sendTeaseMessage = "v14/user/sendTeaseMessage";
    //说明文档
    String getUseInstructions = "v14/user/getUseInstructions";
    //获取首页动态
    String URL_getDynamicHomepage = "v15/user/getDynamicHomepageNew";
    //查看动态详情
    String URL_getDynamicInfoByKeyId = "v14/user/getDynamicInfoByKeyId";
    //动态点赞
    String URL_setDynamicLike = "v14/user/setDynamicLike";
    //添加动态评论
    String URL_addDynamicComment = "v14/user/addDynamicComment";
    //获取动态消息
    String URL_getDynamicMsgByUserId = "v15/user/getDynamicMsgByUserIdNew";
    //删除动态
    String URL_delDynamicInfoByKeyId = "v14/user/delDynamicInfoByKeyId";
    //动态举报
    String URL_saveReportDynamic = "v14/user/saveReportDynamic";
    /**
     * Declared among the feed endpoints but on v12, not the v14 and v15 segments used by the feed
     * entries on either side.
     */
    String URL_getHopeGetList = "v12/user/getHopeGetList";

    //发布动态接口
    String URL_addDynamicInfo = "v15/user/addDynamicInfo";
    //添加动态标签
    String addLabel = "v15/user/addDynamicLabel";
    //搜索标签数据
    String searchLabel = "v15/user/searchDynamicLabels";
    //获取标签分页列表
    String getLabelPageList = "v15/user/getLabelPageList";
    //获取热门标签列表
    String hotLabel = "v15/user/getHotLabels";
    //我今天聊过
    String userHaveChatted = "v15/user/userHaveChatted";
    //获取用户聊天数
    String getUserChatNum = "v15/user/getUserChatNum";
    //获取隐身状态
    String getHideStatus = "v15/user/getHideStatus";
    //解锁聊天
    String unlockChat = "v15/user/unlockChat";
    //获取个人钱包剩余个数
    String getWalletCoinNum = "v15/user/getWalletCoinNum";
    //保存金币消费数据
    String saveGoldSpendRecord = "v15/user/saveGoldSpendRecord";
    /**
     * Uses the v15 segment shared by the wallet and private-space entries next to it.
     */
    String URL_getAuthSocialCount = "v15/user/getAuthSocialCount";
    //获取私有空间数据
    String getPrivateSpace = "v15/user/getPriInfoRecord";
    //获取私密照片
    String getPrivatePhotos = "v15/user/getPrivatePhotos";
    //聊天商品列表
    String getCommodityList = "v15/user/getCommodityList";
    //获取金币开关状态
    String getGoldSwitchStatus = "v15/user/getGoldSwitchStatus";
    //获取语音聊天用户
    String getAudioChatUsers = "v16/user/getAudioChatUsers";
    //获取App系统时间数据
    String getSysTimeNow = "user/getSysTimeNow";
    //获取调戏用户
    String getTeaseUser = "v14/user/getTeaseUser";
    //获取活动信息
    String getActivityInfo = "v15/user/getActivityInfo";
    //添加活动申请
    String addActivityApply = "v15/user/addActivityApply";
    //删除活动申请
    String delActivitySignUp = "v15/user/delActivitySignUp";
    //获取活动申请用户
    String getApplicantUser = "v15/user/getApplicantUser";
    //获取表情包列表
    String emoticonList = "v16/user/emoticonList";
    //喜欢的用户上线
    String likeUserOnline = "v14/user/likeUserOnline";
    //是否开通礼物功能
    String getGiftStatus = "v16/user/getGiftStatus";

    //保存与某人聊天的信息
    String saveChatUserRelation = "v16/user/saveChatUserRelation";
    //获取聊天用户简要信息
    String getChatUserSimInfo = "v16/user/getChatUserSimInfo";
    //获取破冰礼物列表
    String listGoldGift = "v16/user/listGoldGift";
    //发送破冰礼物
    String sendGoldGift = "v17/user/sendGift";
    //领取某人给你的礼物
    String receiveGoldGift = "v17/user/receiveGift";
    //发送取消电话通知
    String sendCallCancelMsg = "v16/user/sendCallCancelMsg";
    //退回该破冰礼物
    String returnGift = "v17/user/goldGiftCoinReturn";
    //用户聊天时长
    String userChatTimeDuration = "v16/user/userChatTimeDuration";
    //破冰聊天列表
    String listBreakIceChat = "v16/user/listBreakIceChat";
    //聊天心跳
    String chatHeartbeat = "v16/user/chatHeartbeat";
    //挂断结算
    String hangUpSettlement = "v16/user/hangUpSettlement";
    //获取语音聊天状态
    String getVoiceChatStatus = "v16/user/getVoiceChatStatus";
    //更新礼物状态
    String giftStatus = "v16/user/giftStatus";
    //获取配置参数
    String getGlobalConfig = "v16/user/configParamInfo";
    //获取关注动态未读数
    String getFollowDynamicNotRead = "v16/user/getFollowDynamicNotRead";

    //提现
    String withdrawal = "v17/user/withdrawal";
    //提现记录
    String getWithdrawalRecord = "v17/user/listWithdrawalRecord";
    //保存支付宝信息
    String setAliInfo = "v17/user/setAliPayInfo";
    //获取支付宝信息
    String getAliInfo = "v17/user/getAliPayInfo";
    //获取我的收益
    String getMyIncome = "v17/user/getMyIncome";
    //上线提醒
    String getOnline = "v17/user/onlineNotification";
    //获取当前用户金币消费记录
    String goldSpendRecord = "v17/user/goldSpendRecord";

    //语音聊天金币消费与收入
    String audioChatGoldSpendAndIncome = "v16/user/audioChatGoldSpendAndIncome";

}

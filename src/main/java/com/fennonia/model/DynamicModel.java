/*
 * Declares the operations on dynamics: paged lists, likes, reports, deletes, publishing, label
 * search and creation, detail, comments and activity sign-ups. Every method is void and hands its
 * result to a callback passed as its last argument. getDynamicList and getMySignUpActivity share
 * DynamicListCallBack, and signUp and signUpCancel share SignUpCallBack. Paged calls take a page
 * number, and the failure methods of their callbacks receive a page number too. likeDynamic,
 * delDynamic, signUp and signUpCancel take a list position, and their callbacks also carry a
 * position alongside the result.
 */
package com.fennonia.model;

import com.fennonia.model.callback.dynamic.AddLabelCallBack;
import com.fennonia.model.callback.dynamic.CommentCallBack;
import com.fennonia.model.callback.dynamic.DynamicDelCallBack;
import com.fennonia.model.callback.dynamic.DynamicDetailCallBack;
import com.fennonia.model.callback.dynamic.DynamicLikeCallBack;
import com.fennonia.model.callback.dynamic.DynamicListCallBack;
import com.fennonia.model.callback.dynamic.DynamicMessageCallBack;
import com.fennonia.model.callback.dynamic.DynamicReportCallBack;
import com.fennonia.model.callback.dynamic.DynamicUnReadCallBack;
import com.fennonia.model.callback.dynamic.FollowNotReadCallBack;
import com.fennonia.model.callback.dynamic.HotLabelCallBack;
import com.fennonia.model.callback.dynamic.ReleaseDynamicCallBack;
import com.fennonia.model.callback.dynamic.SearchLabelCallBack;
import com.fennonia.model.callback.dynamic.SignUpCallBack;
import com.fennonia.model.callback.dynamic.SignUpUserCallBack;

import java.util.LinkedHashMap;

/**
 * releaseDynamic takes its fields as an untyped String-to-Object LinkedHashMap, so the compiler
 * checks no key names or value types. User ids are passed as Strings, while dynamic ids, keyId and
 * parentId are ints. signUpCancel takes a keyId rather than a user id. getDynamicList takes type
 * and version ints beside the label filter.
 */
public interface DynamicModel {

    /**
     * 获取动态列表
     */
    void getDynamicList(String userId, String label, int page, int type, int version, DynamicListCallBack dynamicListCallBack);

    /**
     * 点赞动态
     */
    void likeDynamic(int dynamicId, boolean like, int position, DynamicLikeCallBack dynamicLikeCallBack);

    /**
     * 动态被点赞评论消息
     */
    void getDynamicMessage(int page, DynamicMessageCallBack dynamicMessageCallBack);

    /**
     * 举报动态
     */
    void reportDynamic(int dynamicId, DynamicReportCallBack dynamicReportCallBack);

    /**
     * 删除动态
     */
    void delDynamic(int dynamicId, int type, int position, DynamicDelCallBack dynamicDelCallBack);

    /**
     * 发布动态
     */
    void releaseDynamic(LinkedHashMap<String, Object> map, ReleaseDynamicCallBack releaseDynamicCallBack);

    /**
     * 动态未读消息
     */
    void getUnRead(DynamicUnReadCallBack dynamicUnReadCallBack);

    /**
     * 查询标签
     */
    void searchLabel(int page, String labelTitle, SearchLabelCallBack searchLabelCallBack);

    /**
     * 查询热门标签图标
     */
    void hotLabel(HotLabelCallBack hotLabelCallBack);

    /**
     * 新增标签
     */
    void addLabel(String labelTitle, AddLabelCallBack addLabelCallBack);

    /**
     * 动态详情
     */
    void getDynamicDetail(int dynamicId, DynamicDetailCallBack dynamicDetailCallBack);

    /**
     * 评论
     */
    void comment(String content, int dynamicId, String comUserId, String fromId, int parentId, int floor, int parentIndex, int itemIndex, CommentCallBack commentCallBack);

    /**
     * 报名
     */
    void signUp(String userId, int dynamicId, int position, SignUpCallBack signUpCallBack);

    /**
     * 取消报名
     */
    void signUpCancel(int keyId, int dynamicId, int position, SignUpCallBack signUpCallBack);

    /**
     * 关注用户是否有未读动态
     */
    void getFollowDynamicNotRead(FollowNotReadCallBack followNotReadCallBack);

    /**
     * 获取报名用户
     */
    void getSignUpUser(int pageNum, int dynamicId,SignUpUserCallBack signUpUserCallBack);

    /**
     * 我报名的活动
     */
    void getMySignUpActivity(int page, DynamicListCallBack dynamicListCallBack);
}

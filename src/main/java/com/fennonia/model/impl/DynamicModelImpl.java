/*
 * Wraps the dynamic-feed, comment, label and activity sign-up HTTP endpoints behind the
 * DynamicModel interface. Each method packs its arguments into a LinkedHashMap of parameters and
 * sends it through OkHttpUtils as a GET query or a JSON POST. Each request completes
 * asynchronously: an anonymous ResultCallback parses the response string with fastjson and hands
 * typed beans or a success flag to the caller's callback. Paged reads echo the requested page
 * number back and get a can-load-more flag by comparing it with the response's pageNum field. The
 * class keeps no state of its own; every callback is null-checked, so passing null sends the
 * request and ignores its result.
 */
package com.fennonia.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.commot.bean.DynamicDetailBean;
import com.fennonia.commot.bean.DynamicMessageBean;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.SignUpUserBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.help.FastJson;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.DynamicModel;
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
import java.util.List;

/**
 * 动态相关逻辑
 */
public class DynamicModelImpl implements DynamicModel {

    /**
     * Builds the feed query. A non-empty userId wins over label, so only one of aimUserId or label
     * is sent, and neither is sent when both are empty. dynamicType is sent only for a positive
     * type, while classification is always sent, even when it is zero.
     */
    @Override
    public void getDynamicList(String userId, String label, final int pageNum, int type, int
            version, final DynamicListCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            parames.put("aimUserId", userId);
        } else if (!TextUtils.isEmpty(label)) {
            parames.put("label", label);
        }
        // pageNumber is the page being requested; the pageNum field read back from the response is
        // separate and is used only to decide canLoadMore.
        parames.put("pageNumber", pageNum);
        if (type > 0) {
            parames.put("dynamicType", type);
        }
        parames.put("classification", version);
        OkHttpUtils.get(true, "v15/user/getDynamicHomepageNew", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                // The page's items come from the rows array of the response object, not from the
                // top level of the body.
                final List<DynamicBean> beans = FastJson.toJsonArr(ob.getJSONArray("rows"), DynamicBean.class);
                // More pages exist only while the response's pageNum exceeds the requested page:
                // pageNum 4 with page 2 gives true, and with page 4 gives false. A missing field
                // reads as 0 through getIntValue, which gives false for any page of zero or more.
                boolean canLoadMore = ob.getIntValue("pageNum") > pageNum;
                // noReadNum is passed along with every page and reads as 0 when the field is
                // absent.
                final int noRead = ob.getIntValue("noReadNum");
                if (callBack != null) {
                    callBack.getDynamicList(beans, noRead, pageNum, canLoadMore);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    // The failing page number is handed back so the caller knows which page
                    // request did not complete.
                    callBack.getDynamicListFail(pageNum);
                }
            }
        });
    }

    /**
     * Fetches one dynamic by keyId and maps the whole response body straight onto
     * DynamicDetailBean, with no rows wrapper as in the list calls.
     */
    @Override
    public void getDynamicDetail(int keyId, final DynamicDetailCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("keyId", keyId);
        OkHttpUtils.get(true, "v14/user/getDynamicInfoByKeyId", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                DynamicDetailBean bean = JSON.parseObject(response, DynamicDetailBean.class);
                if (callBack != null) {
                    callBack.getDynamicDetail(bean);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.getDynamicDetailFail();
                }
            }
        });
    }

    /**
     * Posts the caller-built parameter map as it is; the response body is not read, and the caller
     * only learns success or failure as a boolean.
     */
    @Override
    public void releaseDynamic(LinkedHashMap<String, Object> parames, final ReleaseDynamicCallBack callBack) {
        OkHttpUtils.postJson(true, "v15/user/addDynamicInfo", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null){
                    callBack.onReleaseDynamic(true);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null){
                    callBack.onReleaseDynamic(false);
                }
            }
        });
    }

    /**
     * The same endpoint both likes and unlikes. dynamicId, isLike and index are captured and
     * echoed back unchanged, so the caller can update the matching row; index itself is never
     * sent.
     */
    @Override
    public void likeDynamic(final int dynamicId, final boolean isLike, final int index, final DynamicLikeCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("keyId", dynamicId);
        // isDeleted is 0 to add a like and 1 to remove it, so passing isLike false withdraws an
        // existing like.
        parames.put("isDeleted", isLike ? 0 : 1);
        OkHttpUtils.postJson(true, "v14/user/setDynamicLike", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The analytics event is recorded only for a successful like, not for an unlike or
                // a failed request.
                if (isLike) {
                    //动态点赞
                    MobClickAgentUtils.onEvent("BJ7_1_1", "动态点赞成功");
                }
                if (callBack != null) {
                    callBack.onLikeDynamic(dynamicId, isLike, index, true);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onLikeDynamic(dynamicId, isLike, index, false);
                }
            }
        });
    }

    /**
     * position is not sent to the server; it is echoed back with the outcome so the caller can act
     * on the right list row.
     */
    @Override
    public void delDynamic(int keyId, int type, final int position, final DynamicDelCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("keyId", keyId);
        // The dynamic's type is posted together with its keyId, so both must describe the same
        // item.
        parames.put("dynamicType", type);
        OkHttpUtils.postJson(true, "v14/user/delDynamicInfoByKeyId", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onDelDynamic(true, position);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onDelDynamic(false, position);
                }
            }
        });
    }

    /**
     * Pages through the user's dynamic messages with the same rows and pageNum handling as the
     * feed, but without an unread count.
     */
    @Override
    public void getDynamicMessage(final int pageNum, final DynamicMessageCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("pageNumber", pageNum);
        OkHttpUtils.get(true, "v15/user/getDynamicMsgByUserIdNew", parames,
                new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject ob = JSON.parseObject(response);
                        final List<DynamicMessageBean> beans = FastJson.toJsonArr(ob.getJSONArray("rows"), DynamicMessageBean.class);
                        boolean canLoadMore = ob.getIntValue("pageNum") > pageNum;

                        if (callBack != null) {
                            callBack.getDynamicMessage(beans, pageNum, canLoadMore);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if (callBack != null) {
                            callBack.getDynamicMessageFail(pageNum);
                        }
                    }
                });
    }

    @Override
    public void reportDynamic(int keyId, final DynamicReportCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("keyId", keyId);
        // Only the keyId of the reported dynamic is posted; the outcome reaches the caller as a
        // boolean and the response body is ignored.
        OkHttpUtils.postJson(true, "v14/user/saveReportDynamic", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onReportDynamic(true);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onReportDynamic(false);
                }
            }
        });
    }

    /**
     * Queries the feed endpoint for the current user's own id from SugarConst.USER_USERID, first
     * page only, with isLookUnRead set to 1. Only noReadNum is read from the reply and the rows
     * are discarded.
     */
    @Override
    public void getUnRead(final DynamicUnReadCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("aimUserId", SugarConst.USER_USERID);
        parames.put("pageNumber", 1);
        parames.put("isLookUnRead", 1);
        OkHttpUtils.get("v15/user/getDynamicHomepageNew", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                final int noRead = ob.getIntValue("noReadNum");
                if (callBack != null) {
                    callBack.onUnRead(noRead);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    // A failed request reports 0, so the callback sees the same value as when
                    // there is nothing unread.
                    callBack.onUnRead(0);
                }
            }
        });
    }

    //动态回复
    @Override
    public void comment(final String content, int dynamicId, String comUserId, String fromId, int parentId, int floor, int parentIndex, int itemIndex, final CommentCallBack callBack) {
        // parentIndex and itemIndex are not sent to the server; they go back to the caller
        // together with the parsed comment, so the new comment can be placed in the right list
        // position.
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("content", content);
        parames.put("dynamicId", dynamicId);//动态id
        parames.put("comUserId", comUserId);//被回复人id
        // A non-empty fromId marks a reply to an existing comment and adds fromUserId, parentid
        // and the floor value as commentId. With an empty or null fromId, only content, dynamicId
        // and comUserId are posted.
        if (!TextUtils.isEmpty(fromId)) {
            parames.put("fromUserId", fromId);//父评论人id
            parames.put("parentid", parentId);//父评论id
            parames.put("commentId", floor);
        }
        OkHttpUtils.postJson(true, "v14/user/addDynamicComment", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                //动态评论
                MobClickAgentUtils.onEvent("BJ7_1_2", "动态评论成功");
                // The server's reply body is parsed as the created comment, which is what the
                // caller inserts.
                DynamicCommentBean dynamicInfobyId = JSON.parseObject(response, DynamicCommentBean.class);
                if (callBack != null) {
                    callBack.onComment(parentIndex, itemIndex, dynamicInfobyId);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onCommentFail();
                }
            }
        });
    }

    /**
     * Requests hot labels with type fixed at 0.
     */
    @Override
    public void hotLabel(final HotLabelCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("type", 0);
        OkHttpUtils.get(true, "v15/user/getHotLabels", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Here the response body is itself the JSON array, so it is parsed directly rather
                // than through a rows field.
                List<HotLabelBean> hotLabelBeans = FastJson.toJsonArr(response, HotLabelBean.class);
                if (callBack != null) {
                    callBack.getHotLabel(hotLabelBeans);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    // Failure is signalled by passing null to the same method used for success, so
                    // implementations of getHotLabel must handle a null list.
                    callBack.getHotLabel(null);
                }
            }
        });
    }

    @Override
    public void searchLabel(final int pageNum, final String content, final SearchLabelCallBack callBack) {
        // An empty or null search string is rejected before any request is made, and is reported
        // through the same failure method as a network error.
        if (TextUtils.isEmpty(content)) {
            if (callBack != null) {
                callBack.getSearchLabelFail(pageNum);
            }
            return;
        }
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("pageNumber", pageNum);
        parames.put("label", content);
        OkHttpUtils.get(true, "v15/user/searchDynamicLabels", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                List<HotLabelBean> lables = FastJson.toJsonArr(ob.getJSONArray("rows"), HotLabelBean.class);
                boolean canLoadMore = ob.getIntValue("pageNum") > pageNum;
                // canAdd is true only when noLabel is 0, which includes the case where the field
                // is missing. For example, noLabel 1 yields false. The searched text is echoed
                // back along with the results.
                boolean canAdd = ob.getIntValue("noLabel") == 0 ? true : false;
                if (callBack != null) {
                    callBack.getSearchLabel(lables, canAdd, content, pageNum, canLoadMore);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.getSearchLabelFail(pageNum);
                }
            }
        });
    }

    /**
     * Posts a single new label text.
     */
    @Override
    public void addLabel(final String content, final AddLabelCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("label", content);
        OkHttpUtils.postJson(true, "v15/user/addDynamicLabel", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                int labelId = ob.getIntValue("labelId");
                // On success the label bean is built locally from the submitted text and the
                // labelId returned by the server. labelId is 0 if the reply lacks it.
                HotLabelBean hotLabelBean = new HotLabelBean();
                hotLabelBean.setValue(content);
                hotLabelBean.setAimId(labelId);
                if (callBack != null) {
                    callBack.addLabel(true, hotLabelBean);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    // Failure passes a null bean, so the caller must check the boolean before
                    // using it.
                    callBack.addLabel(false, null);
                }
            }
        });
    }

    /**
     * Signs aimUserId up for the activity posted as dynamicId; position is echoed back unchanged
     * and is never sent.
     */
    @Override
    public void signUp(String userId, int dynamicId, final int position, final SignUpCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("aimUserId", userId);
        parames.put("dynamicId", dynamicId);
        OkHttpUtils.postJson(true, "v15/user/addActivityApply", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onSignUp(true, position);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onSignUp(false, position);
                }
            }
        });
    }

    /**
     * Cancelling identifies the sign-up record by keyId plus dynamicId. It reports through
     * onCancelSignUp rather than onSignUp on the same callback type.
     */
    @Override
    public void signUpCancel(int keyId, int dynamicId, final int position, final SignUpCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("keyId", keyId);
        parames.put("dynamicId", dynamicId);
        OkHttpUtils.postJson(true, "v15/user/delActivitySignUp", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onCancelSignUp(true, position);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.onCancelSignUp(false, position);
                }
            }
        });
    }

    /**
     * Reuses DynamicListCallBack, so the user's signed-up activities arrive through the same
     * getDynamicList and getDynamicListFail methods as the feed, including a noReadNum value.
     */
    @Override
    public void getMySignUpActivity(final int pageNum, final DynamicListCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("pageNumber", pageNum);
        OkHttpUtils.get(true, "v15/user/getActivityInfo", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                List<DynamicBean> content = FastJson.toJsonArr(ob.getJSONArray("rows"), DynamicBean.class);
                boolean canLoadMore = ob.getIntValue("pageNum") > pageNum;
                int noRead = ob.getIntValue("noReadNum");
                if (callBack != null) {
                    callBack.getDynamicList(content, noRead, pageNum, canLoadMore);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.getDynamicListFail(pageNum);
                }
            }
        });
    }

    /**
     * Pages through the users who applied to the activity whose dynamic id is passed as activity,
     * using the rows and pageNum handling of the other paged calls.
     */
    @Override
    public void getSignUpUser(final int pageNum, int activity, final SignUpUserCallBack callBack) {
        LinkedHashMap<String, Object> parames = new LinkedHashMap<>();
        parames.put("pageNumber", pageNum);
        parames.put("dynamicId", activity);
        OkHttpUtils.get(true, "v15/user/getApplicantUser", parames, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                List<SignUpUserBean> content = FastJson.toJsonArr(ob.getJSONArray("rows"), SignUpUserBean.class);
                boolean canLoadMore = ob.getIntValue("pageNum") > pageNum;
                if (callBack != null) {
                    callBack.getSignUpUser(content, pageNum, canLoadMore);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (callBack != null) {
                    callBack.getSignUpUserFail(pageNum);
                }
            }
        });
    }

    /**
     * Sends no parameters and maps notReadFlag to a boolean: only the value 1 gives true, and any
     * other value or a missing field gives false.
     */
    @Override
    public void getFollowDynamicNotRead(final FollowNotReadCallBack callBack) {
        OkHttpUtils.get("v16/user/getFollowDynamicNotRead", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject ob = JSON.parseObject(response);
                int noRead = ob.getIntValue("notReadFlag");
                if (callBack != null) {
                    callBack.onFollowDynamicNotRead(noRead == 1);
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

}

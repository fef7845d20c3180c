/*
 * Gates paid features on the VIP status read from UserLoginSp: each isCan… check compares that
 * status with 1, 2 or -1, and some checks also open an upgrade prompt through showDialog.
 * showDialog builds an Alert2Dialog on the current activity. Its positive button calls
 * startVipActivity, which opens the certification screen for status -1, or else a shared
 * VipJoinDialog or VipJoinActivity, and logs an analytics event keyed by the form code passed down
 * the chain. checkCanChat is asynchronous: after the local gates it consults a cached per-user
 * chat flag and then the server's remaining-chat count, and may unlock the chat by count or by
 * coins before answering through its callback.
 */
package com.fennonia.commot.help;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.listener.CheckCanChatCallBack;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.ChatAuthDialog;
import com.fennonia.ui.dialog.VipJoinDialog;

import java.util.LinkedHashMap;

public class PowerHelp {

    /**
     * Single shared instance, created on the first getPowerManager call and held in a static
     * field, so the cached vipJoinDialog lives as long as the class does.
     */
    private static PowerHelp powerManager;

    /**
     * Join dialog reused by startVipActivity while the current activity stays the same; it is
     * rebuilt when the activity changes.
     */
    private VipJoinDialog vipJoinDialog;

    private PowerHelp() {
    }

    public static PowerHelp getPowerManager() {
        if (powerManager == null) powerManager = new PowerHelp();
        return powerManager;
    }

    /**
     * 是否可以进行VIP筛选
     */
    public boolean isCanVipSearch(boolean isToast) {
        // Only status 1 passes. The prompt uses dialog type 1 with form 3, which eventVipAuth and
        // eventVip log as the VIP-filter source.
        boolean isCanPrivilege = UserLoginSp.getSingleton().readVIPStatus() == 1;
        if (!isCanPrivilege && isToast) showDialog(1, 3);
        return isCanPrivilege;
    }

    /**
     * 是否可以查看谁看过我
     */
    public boolean isCanSeeLooked(boolean isToast) {
        // isToast is not read here, so no prompt is ever shown by this check.
        boolean isCanPrivilege = UserLoginSp.getSingleton().readVIPStatus() == 1;
        return isCanPrivilege;
    }

    /**
     * 是否可以查看谁喜欢我
     */
    public boolean isCanSeeLiked(boolean isToast) {
        boolean isCanPrivilege = UserLoginSp.getSingleton().readVIPStatus() == 1;
        return isCanPrivilege;
    }

    /**
     * 是否可以查看私密照
     */
    public boolean isCanPrivatePhoto() {
        // The wording of type 11 depends on SugarConst.isCanVideo when the dialog is built.
        boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
        if (!isVip) showDialog(11);
        return isVip;
    }

    /**
     * 是否可以评论
     */
    public boolean isCanComment() {
        // Only status -1 is blocked, so 0, 1 and 2 may all comment. Form 4 has an event only in
        // eventVipAuth, and that is the path a -1 user takes.
        boolean isNoCertification = UserLoginSp.getSingleton().readVIPStatus() == -1;
        if (isNoCertification) showDialog(5, 4);
        return !isNoCertification;
    }

    /**
     * 是否可以进VIP专区
     */
    public boolean isCanHomeVip() {
        // Any status except -1 is allowed, with no prompt.
        return UserLoginSp.getSingleton().readVIPStatus() != -1;
    }

    /**
     * 是否可以查看社交账号
     */
    public boolean isCanLookAccount() {
        boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
        return isVip;
    }

    /**
     * 今天是否还可以撩一撩
     */
    public boolean isLiaoLiao(boolean showNext) {
        // Status 1 has no daily limit and skips all the counting below.
        int vipState = UserLoginSp.getSingleton().readVIPStatus();
        if (vipState == 1) return true;

        boolean isVip = vipState == 2;
        boolean isCan = false;

        // The daily quota is kept per user id. The first call on a new day stores a count of 5 and
        // stamps the time. Later calls on the same day read the stored count, defaulting to 0 if
        // none was stored.
        int sendCount = 5;
        String timeKey = "liaoLiaoTime" + SugarConst.USER_USERID;
        String countKey = "liaoLiaoCount" + SugarConst.USER_USERID;
        long lastImpressTime = SP.getLong(App.getContext(), timeKey, 0);
        if (!TimeUtils.isToday(lastImpressTime)) {
            SP.putInt(App.getContext(), countKey, sendCount);
            SP.putLong(App.getContext(), timeKey, System.currentTimeMillis());
        } else {
            sendCount = SP.getInt(App.getContext(), countKey, 0);
        }

        // Status 2 uses the stored count, and every other status gets two less. Example: a fresh
        // day gives 5, which stays 5 for status 2 and becomes 3 otherwise. A stored 2 gives 2 for
        // status 2 and 0, blocked, for others.
        sendCount = isVip ? sendCount : sendCount - 2;
        isCan = sendCount > 0;

        // When blocked, status 2 gets the unlimited-VIP prompt (type 10) and others get the
        // certification prompt (type 9). Form 13 tags the events.
        if (!isCan && showNext)
            showDialog(isVip  ? 10 : 9, 13);
        return isCan;
    }

    public void checkCanChat(String ryId, CheckCanChatCallBack callBack) {
        checkCanChat(-1, ryId, callBack);
    }

    /**
     * The answer always arrives through callBack, if one is given. It can arrive at once or later
     * on the main thread after network calls. form is only passed on to the prompts and the VIP
     * screen for analytics.
     */
    public void checkCanChat(int form, String ryId, CheckCanChatCallBack callBack) {
        // One fixed id is always allowed without any status or server check.
        if ("e7523c3d5d2446829e77d44c317f3311".equals(ryId)) {
            if (callBack != null) callBack.onCheckCanChat(true);
            return;
        }
        // A global switch bypasses every chat restriction.
        if (SugarConst.isCanChat) {
            if (callBack != null) callBack.onCheckCanChat(true);
            return;
        }

        int readVIPStatus = UserLoginSp.getSingleton().readVIPStatus();
        // Statuses other than 1 and 2 get the type 2 prompt and an immediate false.
        if (readVIPStatus != 1 && readVIPStatus != 2) {
            showDialog(2, form);
            if (callBack != null) callBack.onCheckCanChat(false);
            return;
        }

        // The cast requires the current activity to be a ToolbarBaseActivity. The progress shown
        // here must be dismissed on every branch below, including the unlock callbacks.
        ToolbarBaseActivity baseActivity = (ToolbarBaseActivity) App.getCurActivity();
        baseActivity.showProgress("", false, true);
        // The cached flag is read and handled on the main thread. 1 means this user was already
        // unlocked, 0 means ask the server, and any other value reports false.
        SysSp.readIsChatUser(ryId, (result, data) -> ThreadUtils.executeMainThread(() -> {
            if (data == 1) {
                baseActivity.dismissProgress();
                if (callBack != null) callBack.onCheckCanChat(true);
            } else if (data == 0) {
                OkHttpUtils.get(true, "v15/user/getUserChatNum", null, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);

                        // remainingChats is converted with NumberUtils.toInt before any
                        // comparison.
                        int unlockCount = NumberUtils.toInt(jsonObject.getString("remainingChats"));
                        boolean isCanVip = unlockCount > 0;
                        boolean isVip = readVIPStatus == 1;

                        // More than 3 chats left unlocks silently, and progress stays up until
                        // unlockChat finishes. Examples: 4 unlocks directly. 2 shows the count
                        // prompt. 0 with status 1 shows the coin prompt. 0 with status 2 shows the
                        // count prompt, whose confirm opens the VIP screen.
                        if (unlockCount > 3) {
                            unlockChat(ryId, baseActivity, callBack);
                        } else {
                            baseActivity.dismissProgress();
                            // Status 1 with no chats left is offered a coin unlock through
                            // unLockInterests, using the kind 2 and the type chosen in the dialog.
                            if (!isCanVip && isVip) {
                                AlertHelp.showCoinUnLock(baseActivity, 1, 6, (isAffirm, type) -> {
                                    if (isAffirm) {
                                        baseActivity.showProgress("", false, true);
                                        new UserModelImpl().unLockInterests(2, ryId, type, new UnLockInterestsCallBack() {
                                            @Override
                                            public void onUnLockChat(int CODE, int type, int form) {
                                                baseActivity.dismissProgress();
                                                // Caching the id makes the next readIsChatUser
                                                // return 1, so this user skips the server on later
                                                // checks.
                                                SysSp.saveChatUser(ryId);
                                                if (callBack != null) callBack.onCheckCanChat(true);
                                            }

                                            @Override
                                            public void onUnLockFail(int CODE, int form) {
                                                baseActivity.dismissProgress();
                                                if (callBack != null) callBack.onCheckCanChat(false);
                                            }

                                            @Override
                                            public void onPrivateSpace(int status, int num) {
                                            }

                                            @Override
                                            public void onUnLockAccount(String wx, String wb, String phone, int type, int CODE, int form) {
                                            }

                                            @Override
                                            public void onUnLockOtherAuth(JSONObject response, int type, int CODE, int form) {
                                            }

                                            @Override
                                            public void onUnLockVideoAuth(String msg, int type, int CODE, int form) {
                                            }
                                        });
                                    }
                                });
                            } else {
                                // This branch covers 1 to 3 chats left, or status 2 with none
                                // left. Confirming spends a chat if any remain; otherwise it goes
                                // to the VIP screen.
                                AlertHelp.showCountUnLock(baseActivity, 1, 6, unlockCount, (isAffirm, type) -> {
                                    if (isAffirm) {
                                        if (isCanVip) {
                                            baseActivity.showProgress("", false, true);
                                            unlockChat(ryId, baseActivity, callBack);
                                        } else
                                            startVipActivity(form, true);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int num, String msg) {
                        // A failed count request reports false, so the chat stays closed.
                        baseActivity.dismissProgress();
                        if (callBack != null) callBack.onCheckCanChat(false);
                    }
                });
            } else {
                baseActivity.dismissProgress();
                if (callBack != null) callBack.onCheckCanChat(false);
            }
        }));
    }

    /**
     * Posts the unlock with no parameters. On success it caches ryId for later checks and
     * dismisses the progress the caller opened. On failure it only dismisses and reports false.
     */
    final void unlockChat(String ryId, ToolbarBaseActivity baseActivity, CheckCanChatCallBack callBack) {
        OkHttpUtils.postJson(true, "v15/user/unlockChat", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                baseActivity.dismissProgress();
                SysSp.saveChatUser(ryId);
                if (callBack != null) callBack.onCheckCanChat(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                baseActivity.dismissProgress();
                if (callBack != null) callBack.onCheckCanChat(false);
            }
        });
    }

    /**
     * 在别人的主页面 是否可以去聊天
     */
    public boolean isChated(Context context, String toUserId) {
        // toUserId must be non-null because equals is called on it. The fixed id passes, and
        // otherwise the stored isChated flag decides.
        if (toUserId.equals("e7523c3d5d2446829e77d44c317f3311")) return true;
        if (!SP.getBoolean(App.getContext(), "isChated", false)) {
            // When the flag is unset, the auth dialog opens for this target and the call reports
            // false.
            new ChatAuthDialog(context).setTargetId(toUserId).show();
            return false;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("aimUserId", toUserId);
        // The chat relation is posted without a callback, and true is returned without waiting for
        // the server.
        OkHttpUtils.postJson("user/saveChatRel", params, null);
        return true;
    }

    /**
     * 是否可以送礼物
     */
    public boolean isCanSendGift(Context mContext) {
        boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
        // The prompt appears only with a non-null context, but the result is the same either way.
        if (mContext != null && !isVip) {
            showDialog(12);
        }
        return isVip;
    }

    /**
     * 是否可以拨打音频 视频
     */
    public boolean isCanCallPhone(Context context, boolean call) {
        boolean isVip = UserLoginSp.getSingleton().readVIPStatus() == 1;
        if (context != null && !isVip) {
            // call true selects the voice prompt (type 13), and false selects the video prompt
            // (type 14).
            showDialog(call ? 13 : 14);
        }
        return isVip;
    }

    /**
     * Overloads fill in form -1 and a null listener.
     */
    public Alert2Dialog showDialog(int type) {
        return showDialog(type, null);
    }

    public Alert2Dialog showDialog(int type, int form) {
        return showDialog(type, form, null);
    }

    public Alert2Dialog showDialog(int type, PowerHelp.OnPowerListener listener) {
        return showDialog(type, -1, listener);
    }

    /**
     * type chooses the text, while form is only an analytics tag handed on to startVipActivity.
     * The method returns null when no live activity exists or type matches no case, for example 7.
     */
    public Alert2Dialog showDialog(int type, int form, PowerHelp.OnPowerListener listener) {
        BaseActivity activity = App.getCurActivity();
        if (activity == null || activity.isFinishing()) return null;
        Alert2Dialog dialog = null;
        String positive = activity.getString(R.string.upgrade_immediately);
        String negative = activity.getString(R.string.consider);
        switch (type) {
            case 1://高级筛选
                dialog = new Alert2Dialog(activity).setTitle("\n" + "使用高级筛选功能需要升级Vip会员，你需要马上升级吗？");
                break;
            case 2://聊天功能
                dialog = new Alert2Dialog(activity).setTitle(activity.getString(R.string.no_auth));
                break;
            case 4:
                dialog = new Alert2Dialog(activity).setTitle(activity.getString(R.string.vip_look_auth));
                break;
            case 5:
                dialog = new Alert2Dialog(activity).setTitle("\n" + "认证用户才能进行评论或回复，你需要马上升级吗？");
                break;
            case 6:
                dialog = new Alert2Dialog(activity).setTitle("\n" + "VIP专区仅向认证\\VIP会员开放，你需要现在升级吗？");
                break;
            case 3:
            case 8://解锁联系方式
                dialog = new Alert2Dialog(activity).setTitle("\n" + "VIP用户才能解锁对方联系方式，你需要马上升级吗?");
                break;
            case 9://撩一撩 升级认证
                dialog = new Alert2Dialog(activity).setTitle("\n" + "升级认证会员可以解锁更多撩一撩次数，你需要马上升级吗？");
                // Types 9 and 10 replace the negative button label.
                negative = "明天再撩";
                break;
            case 10://撩一撩 升级VIP
                dialog = new Alert2Dialog(activity).setTitle("\n" + "升级vip会员可以无限使用撩一撩，你需要马上升级吗？");
                negative = "明天再撩";
                break;
            case 11://查看私密照
                dialog = new Alert2Dialog(activity).setTitle(SugarConst.isCanVideo ? "\n" + "VIP用户才能查看对方私密照片/视频，你需要马上升级吗？" : "\n" + "VIP用户才能查看对方私密照片，你需要马上升级吗？");
                break;
            case 12://送礼物
                dialog = new Alert2Dialog(activity).setTitle("\n" + "只有VIP才可以送对方礼物，您要马上进行升级吗？");
                break;
            case 13://语音
                dialog = new Alert2Dialog(activity).setTitle("\n" + "只有VIP用户才可以发起语音电话，您要马上进行升级吗？");
                break;
            case 14://视频
                dialog = new Alert2Dialog(activity).setTitle("\n" + "只有VIP用户才可以发起视频电话，您要马上进行升级吗？");
                break;

        }
        if (dialog != null) {
            OnPowerListener finalListener = listener;
            // Positive opens the upgrade path with the same form and listener. Negative only tells
            // the listener false.
            dialog.setPositiveButton(positive, activity.getResources().getColor(R.color.s_red), v -> startVipActivity(form, true, finalListener))
                    .setNegativeButton(negative, activity.getResources().getColor(R.color.s_black), v -> {
                        if (null != finalListener)
                            finalListener.onIntoVip(false);
                    }).show();
        }
        return dialog;
    }

    public void startVipActivity(boolean isDialog) {
        startVipActivity(-1, isDialog, null);
    }

    public void startVipActivity(int form, boolean isDialog) {
        startVipActivity(form, isDialog, null);
    }

    public void startVipActivity(boolean isDialog, OnPowerListener listener) {
        startVipActivity(-1, isDialog, listener);
    }

    /**
     * The listener hears true before any navigation. Status -1 goes to certification and an
     * eventVipAuth event, and all other statuses go to the VIP dialog or screen with an eventVip
     * event.
     */
    public void startVipActivity(int form, boolean isDialog, OnPowerListener listener) {
        BaseActivity activity = App.getCurActivity();
        if (activity == null || activity.isFinishing()) return;

        if (null != listener)
            listener.onIntoVip(true);
        boolean isAuth = UserLoginSp.getSingleton().readVIPStatus() == -1;
        if (isAuth) {
            VipCertificationActivity.startThis(activity, null);
            eventVipAuth(form);
        } else if (isDialog) {
            // Rebuilds the dialog when none exists or it belongs to an activity other than the
            // current one.
            if (null == vipJoinDialog || null == vipJoinDialog.activity || vipJoinDialog.activity != activity) {
                vipJoinDialog = new VipJoinDialog(activity);
                vipJoinDialog.activity = activity;
            }
            eventVip(form);
            // Prevents showing the same dialog twice.
            if (!vipJoinDialog.isShowing())
                vipJoinDialog.show();
        } else {
            VipJoinActivity.startThis(activity, null);
            eventVip(form);
        }
    }

    /**
     * isIncoming is true when the upgrade path starts and false when the prompt is declined.
     */
    public interface OnPowerListener {
        void onIntoVip(boolean isIncoming);
    }

    /**
     * Maps a form code to an analytics event. Codes with no case, such as -1 and 10, log nothing.
     */
    private void eventVipAuth(int type) {

        switch (type) {
            case 13:
                MobClickAgentUtils.onEvent("BJ12_2", "撩一撩升级128认证");
                break;
            case 1:
                MobClickAgentUtils.onEvent("BJ10_1", "划一划到限制次数升级128认证");
                break;
            case 2:
                MobClickAgentUtils.onEvent("BJ10_2", "聊天按钮升级128认证");
                break;
            case 3:
                MobClickAgentUtils.onEvent("BJ10_3", "筛选VIP条件升级128认证");
                break;
            case 4:
                MobClickAgentUtils.onEvent("BJ10_4", "动态评论升级128认证");
                break;
            case 5:
                MobClickAgentUtils.onEvent("BJ10_5", "喜欢我升级128认证");
                break;
            case 6:
                MobClickAgentUtils.onEvent("BJ10_6", "看过我升级128认证");
                break;
            case 7:
                MobClickAgentUtils.onEvent("BJ10_7", "会话列表升级128认证");
                break;
            case 8:
                MobClickAgentUtils.onEvent("BJ10_8", "我的页面主动升级128认证");
                break;
            case 9:
                MobClickAgentUtils.onEvent("BJ10_9", "Tips小条升级128认证");
                break;
            case 11:
                MobClickAgentUtils.onEvent("BJ10_11", "查看社交账号升级128认证");
                break;
            case 12:
                MobClickAgentUtils.onEvent("BJ10_12", "查看真人认证升级128认证");
                break;
        }
    }

    /**
     * Event ids do not follow the code: 5 logs BJ11_4 and 6 logs BJ11_5. Codes 4 and 10 log
     * nothing.
     */
    private void eventVip(int type) {

        switch (type) {
            case 13:
                MobClickAgentUtils.onEvent("BJ12_3", "撩一撩升级VIP");
                break;
            case 1:
                MobClickAgentUtils.onEvent("BJ11_1", "划一划到限制次数升级VIP");
                break;
            case 2:
                MobClickAgentUtils.onEvent("BJ11_2", "聊天按钮聊天到限制次数升级VIP");
                break;
            case 3:
                MobClickAgentUtils.onEvent("BJ11_3", "筛选VIP条件升级VIP");
                break;
            case 5:
                MobClickAgentUtils.onEvent("BJ11_4", "喜欢我升级VIP");
                break;
            case 6:
                MobClickAgentUtils.onEvent("BJ11_5", "看过我升级VIP");
                break;
            case 7:
                MobClickAgentUtils.onEvent("BJ11_6", "会话列表聊天到限制次数升级VIP");
                break;
            case 8:
                MobClickAgentUtils.onEvent("BJ11_7", "我的页面主动升级VIP");
                break;
            case 9:
                MobClickAgentUtils.onEvent("BJ11_8", "Tips小条升级VIP");
                break;
            case 11:
                MobClickAgentUtils.onEvent("BJ11_10", "查看社交账号升级VIP");
                break;
            case 12:
                MobClickAgentUtils.onEvent("BJ11_11", "查看真人认证升级VIP");
                break;
        }
    }

}

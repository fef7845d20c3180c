/*
 * Handles incoming RongIM messages on a fixed background thread. Text messages from one fixed
 * sender carry extras that trigger events, dialogs or toasts. App-defined messages are dispatched
 * by object name: call requests, cancels, answers, hang-ups, gifts and gift receipts. After
 * dispatch, the partner's cached name and avatar are checked and refreshed when incomplete. A call
 * request is parked in tempCallRequestMessage and shown 500 ms later by the inner BaseHandler, so
 * a matching cancel that arrives in between can drop it. Gift receipts are recorded in a static
 * map that other code queries through checkRefreshGift.
 */
package com.fennonia.commot.developers.rong.callback;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.bean.event.RefreshGift;
import com.fennonia.commot.developers.rong.message.CallAnswerMessage;
import com.fennonia.commot.developers.rong.message.CallCancelMessage;
import com.fennonia.commot.developers.rong.message.CallRequestMessage;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.developers.rong.message.HangUpMessage;
import com.fennonia.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.fennonia.commot.developers.rong.message.RefreshGiftMessage;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.model.GiftModel;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.model.impl.VoiceModelImpl;
import com.fennonia.ui.activity.home.CallMatchingActivity;
import com.fennonia.ui.dialog.CallPhoneDialog;
import com.fennonia.ui.dialog.CertifiedSuccessDialog;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * 融云消息接收监听器设置。
 */
@SuppressWarnings("FieldCanBeLocal")
public class OnReceiveMessageCallBack implements RongIMClient.OnReceiveMessageListener {

    /**
     * Static, so it is shared by all instances and lives for the whole process. It maps gift keyId
     * to the conversation target id and is created lazily by addRefreshGift.
     */
    private static LinkedHashMap<String, String> refreshGiftMap;
    /**
     * Holds the one pending call request. It is written on the background thread in onReceived and
     * read and cleared on BaseHandler's thread.
     */
    private Message tempCallRequestMessage;
    /**
     * BaseHandler's constructor implicitly calls the no-argument Handler constructor, which binds
     * it to the current thread's Looper. This listener must therefore be created on a thread that
     * has a Looper.
     */
    private BaseHandler baseHandler = new BaseHandler(this);
    private GiftModel giftModel;

    /**
     * Creates the gift model on the first gift message and reuses it afterwards.
     */
    private GiftModel getGiftModel() {
        if (giftModel == null) {
            giftModel = new GiftModelImpl();
        }
        return giftModel;
    }

    @Override
    public boolean onReceived(final Message message, int count) {
        // All handling runs on the fixed thread pool. Any exception inside is caught and printed,
        // so one bad message does not stop later ones.
        ThreadUtils.executeFixedThread(() -> {
            try {
                // Only messages from this one fixed sender id are checked for extras.
                if ("e7523c3d5d2446829e77d44c317f3311".equals(message.getSenderUserId())) {
                    String extra = null;
                    MessageContent msgContent = message.getContent();
                    if (msgContent instanceof TextMessage) {
                        extra = ((TextMessage) msgContent).getExtra();
                        if (!StringUtils.isEmpty(extra)) {
                            // An extra of "1" or "2" posts the "changedData" event. An extra of
                            // "3" shows the certification dialog on the UI thread. JSON starting
                            // with "{" whose type is "transmitGift" shows a toast. Any other value
                            // only gets stored below.
                            if (extra.equals("1") || extra.equals("2")) {
                                EventBusUtils.postEvent("changedData");
                            } else if (extra.equals("3")) {
                                BaseActivity curActivity = App.getCurActivity();
                                if (curActivity != null && !curActivity.isFinishing()) {
                                    curActivity.runOnUiThread(() -> new CertifiedSuccessDialog(curActivity).show());
                                }
                            } else if (extra.startsWith("{")) {
                                JSONObject jsonObject = JSON.parseObject(extra);
                                if (jsonObject != null) {
                                    if (jsonObject.containsKey("type")) {
                                        String type = jsonObject.getString("type");
                                        if ("transmitGift".equals(type)) {
                                            ToastUtils.show("你喜欢的人可能正在忙，礼物已帮你转送给其他有缘人");
                                        }
                                    }
                                }
                            }
                        }
                        // Stored for every text message from this sender, even when the extra is
                        // null or empty.
                        SugarConst.rongPushExtra = extra;
                    }
                }

                String targetId = null;
                // Picks the other party. If the message targets the current user, or no user id is
                // known yet, the partner is the sender; otherwise it is the target. For example,
                // user A receiving from B with target A gives B.
                if (SugarConst.USER_USERID == null || SugarConst.USER_USERID.equals(message.getTargetId())) {
                    targetId = message.getSenderUserId();
                } else {
                    targetId = message.getTargetId();
                }
                Logger.d("对方ID: " + targetId);

                MessageContent msgContent = message.getContent();
                // Private photo messages go only to EventBus and skip the object-name switch, but
                // getUserInfo below still runs for them.
                if (msgContent instanceof RYPrivatePhotoMessage) {
                    // EventBus触发私密照相关事件
                    EventBusUtils.postEvent((RYPrivatePhotoMessage) msgContent);
                } else {
                    switch (message.getObjectName()) {
                        case "app:CallRequest":
                            boolean isMatching = CallMatchingActivity.isMatching;
                            RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                            // Requests are dropped while matching is in progress or during a call
                            // whose session start time is above 0.
                            if (isMatching) {
                                Log.i("aaaaaaaaaaa", "正在匹配中，不接受打电话");
                                break;
                            }
                            if (callSession != null && callSession.getStartTime() > 0) {
                                Log.i("aaaaaaaaaaa", "正在拨打电话中，不接受打电话");
                                break;
                            }

                            // Only the latest request is kept. Removing any queued 2001 before
                            // posting a new one means a burst of requests within 500 ms shows only
                            // the last.
                            tempCallRequestMessage = message;
                            if (baseHandler != null) {
                                baseHandler.removeMessages(2001);
                                baseHandler.sendEmptyMessageDelayed(2001, 500);
                            }
                            Log.i("aaaaaaaaaaa", "接受打电话请求   " + tempCallRequestMessage);
                            break;

                        case "app:CallCancel":
                            CallCancelMessage callCancelMessage = (CallCancelMessage) msgContent;
                            String requestKey = callCancelMessage.getKey();
                            if (requestKey != null) {
                                CallPhoneDialog.cancelCall(requestKey);
                                Message pendingRequest = tempCallRequestMessage;
                                if (pendingRequest != null) {
                                    // The pending message's content is cast to CallRequestMessage.
                                    // Only a cancel whose key matches the pending request clears
                                    // it and shows the toast, while CallPhoneDialog.cancelCall
                                    // runs for every non-null key.
                                    if (requestKey.equals(((CallRequestMessage) pendingRequest.getContent()).getKey())) {
                                        if (SugarConst.USER_IsBoy) {
                                            ToastUtils.show("她的电话已经被匹配走了，下次要快一点哦");
                                        } else {
                                            ToastUtils.show("他的电话已经被匹配走了，下次要快一点哦");
                                        }
                                        // Clearing the request here stops BaseHandler from showing
                                        // the call dialog when the 500 ms delay ends.
                                        tempCallRequestMessage = null;
                                    }
                                }
                            }
                            Log.i("aaaaaaaaaaa", "电话取消拨打  " + tempCallRequestMessage);
                            break;

                        case "app:giftCardiac":
                        case "app:GoldGift": // 礼物
                            String keyId;
                            // Both gift object names carry a keyId. Content that is not a
                            // GiftCardiacMessage is cast to GiftMessage.
                            if (msgContent instanceof GiftCardiacMessage) {
                                GiftCardiacMessage giftMessage = (GiftCardiacMessage) msgContent;
                                keyId = giftMessage.getKeyId();
                            } else {
                                GiftMessage giftMessage = (GiftMessage) msgContent;
                                keyId = giftMessage.getKeyId();
                            }

                            // Looks up the target's user info and passes it to the current
                            // activity's base handler with code 4132. This is skipped when the
                            // info is null or there is no live activity.
                            RongUserSp.getSingleton().getUserInfo(message.getTargetId(), info -> {
                                if (info != null) {
                                    BaseActivity curActivity = App.getCurActivity();
                                    if (curActivity != null && !curActivity.isFinishing()) {
                                        curActivity.sendBaseHandlerMessage(4132, info);
                                    }
                                }
                            });

                            int messageId = message.getMessageId();
                            // Maps the gift status to a stored message extra: 2 becomes "timeOut",
                            // 3 or 4 become "haveReceive", and 0 becomes "haveReceiveOther". Any
                            // other status leaves the extra unchanged.
                            getGiftModel().getGiftStatus(keyId, result -> {
                                switch (result) {
                                    case 2: // 超时
                                        updateExtra(messageId, "timeOut");
                                        break;
                                    case 3: // 已领取
                                    case 4: // 礼物状态更新中
                                        updateExtra(messageId, "haveReceive");
                                        break;
                                    case 0: // 已被他人领取
                                        updateExtra(messageId, "haveReceiveOther");
                                        break;
                                }
                            });
                            break;

                        case "app:RefreshGift": // 領取礼物
                            if (SugarConst.USER_IsBoy) {
                                ToastUtils.show("对方已经收到你的礼物啦，快跟她聊天吧");
                            } else {
                                ToastUtils.show("对方已经收到你的礼物啦，快跟他聊天吧");
                            }
                            RefreshGiftMessage refreshGiftMessage = (RefreshGiftMessage) msgContent;
                            String giftKeyId = refreshGiftMessage.getKeyId();
                            String giftTargetId = message.getTargetId();
                            // Recorded before the event is posted, so a subscriber that calls
                            // checkRefreshGift already sees this key.
                            addRefreshGift(giftTargetId, giftKeyId);
                            EventBusUtils.postEvent(new RefreshGift(giftTargetId, giftKeyId));
                            break;

                        case "app:CallHangUp":
                            BaseActivity curActivity = App.getCurActivity();
                            // A hang-up is handed only to a live CallMatchingActivity and is
                            // otherwise ignored.
                            if (curActivity != null && !curActivity.isFinishing() && curActivity instanceof CallMatchingActivity) {
                                ((CallMatchingActivity) curActivity).hangUpMsg(message);
                            }
                            break;

                        case "app:CallAnswer":
                            CallAnswerMessage answerMsg = (CallAnswerMessage) message.getContent();
                            String otherId = message.getSenderUserId();
                            String answerKey = answerMsg.getKey();
                            boolean isAudio = answerMsg.isAudio();
                            BaseActivity topActivity = App.getCurActivity();
                            // If the matching screen is in front, it handles the answer. Otherwise
                            // a call cancel for this key is sent to the answering user through a
                            // new VoiceModelImpl.
                            if (topActivity != null && !topActivity.isFinishing() && topActivity instanceof CallMatchingActivity) {
                                ((CallMatchingActivity) topActivity).answer(answerKey, otherId);
                            } else {
                                JSONArray array = new JSONArray();
                                array.add(otherId);
                                VoiceModelImpl voiceModel = new VoiceModelImpl();
                                voiceModel.sendCallCancelMsg(answerKey, isAudio, array);
                                Log.i("aaaaaaaaaaa", "接到电话邀请 （当前不在匹配中，需要挂断）" + array + "  " + answerKey);
                            }
                            break;

                        case "app:HangUp":
                            HangUpMessage messageCallId = (HangUpMessage) message.getContent();
                            String callId = messageCallId.getCallId();
                            // Hangs up the call whose id the message carries.
                            RongCallClient.getInstance().hangUpCall(callId);
                            break;
                    }
                }

                // Runs for every message after the switch, including calls that broke out early,
                // so the partner's cached profile is checked each time.
                getUserInfo(targetId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Returns false at once, before the background work has finished.
        return false;
    }

    /**
     * Stores keyId → targetId; a repeated keyId overwrites the earlier target.
     */
    public static void addRefreshGift(String targetId, String keyId) {
        if (refreshGiftMap == null) {
            refreshGiftMap = new LinkedHashMap<>();
        }
        refreshGiftMap.put(keyId, targetId);
    }

    /**
     * Returns true only when both arguments are non-empty and keyId was recorded for exactly this
     * target. For example, after addRefreshGift("u1", "k1"), ("u1", "k1") gives true and ("u2",
     * "k1") gives false.
     */
    public static boolean checkRefreshGift(String targetId, String keyId) {
        if (refreshGiftMap != null && !TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(targetId)) {
            if (refreshGiftMap.containsKey(keyId)) {
                String cacheTarget = refreshGiftMap.get(keyId);
                return targetId.equals(cacheTarget);
            }
        }
        return false;
    }

    /**
     * Writes the extra onto the locally stored message; both success and error are ignored.
     */
    private void updateExtra(int messageId, String extra) {
        RongIM.getInstance().setMessageExtra(messageId, extra, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 获取用户信息，假如缓存没有则去网络获取
     */
    public UserInfo getUserInfo(String userId) {
        // Returns the cached info only when both name and avatar path are non-empty. Otherwise it
        // asks RongUserSp to refresh the user and returns null. A path containing
        // "img_morentouxiang" also triggers httpNameHead, but the cached info is still returned.
        RongUserSp rongUserSp = RongUserSp.getSingleton();
        UserInfo userInfo = rongUserSp.getUserInfo(userId);
        String userName = userInfo.getName();
        String userHead = userInfo.getPortraitUri().getPath();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userHead)) {
            rongUserSp.refreshUser(userId);
        } else {
            if (userHead != null && userHead.contains("img_morentouxiang")) {
                rongUserSp.httpNameHead(userId);
            }
            return userInfo;
        }
        return null;
    }

    /**
     * Holds the listener through a WeakReference, so queued delayed messages do not keep it
     * reachable.
     */
    private static class BaseHandler extends Handler {
        WeakReference<OnReceiveMessageCallBack> weakReference;

        @SuppressWarnings("ConstantConditions")
        private BaseHandler(OnReceiveMessageCallBack weakReference) {
            this.weakReference = new WeakReference<>(weakReference);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                try {
                    OnReceiveMessageCallBack weakReference = this.weakReference.get();
                    if (weakReference != null) {
                        switch (msg.what) {
                            // Fires 500 ms after the latest call request. It rechecks isMatching,
                            // since matching may have started during the delay, then shows the
                            // call dialog on the current activity and clears the pending request
                            // so it is shown only once.
                            case 2001:
                                if (!CallMatchingActivity.isMatching) {
                                    Message callRequestMessage = weakReference.tempCallRequestMessage;
                                    if (callRequestMessage != null) {
                                        CallPhoneDialog.startThis(App.getCurActivity(), callRequestMessage);
                                        weakReference.tempCallRequestMessage = null;
                                    }
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so the handler keeps serving later
                    // messages.
                    e.printStackTrace();
                }
            }
        }
    }
}

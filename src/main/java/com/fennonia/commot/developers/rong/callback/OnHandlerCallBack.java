/*
 * Answers the call kit's requests, which arrive as Handler messages keyed by CallHandlerHelp
 * constants. Each case reads its inputs from msg.getData() or msg.obj, calls a VoiceModel method,
 * SugarConst or an HTTP endpoint, and replies through CallHandlerHelp.getInstance() or
 * RongCallClient. Most replies arrive asynchronously, after handleMessage has returned. Partner
 * profiles fetched for calls are cached in audioUserMap so that repeat lookups skip the network.
 * The low-call-time dialog is kept in a field so that SHOW_DIALOG does not stack copies and
 * DIS_DIALOG can close it.
 */
package com.fennonia.commot.developers.rong.callback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.AudioChatUserBean;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.VoiceModel;
import com.fennonia.model.impl.VoiceModelImpl;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

import io.rong.callkit.help.CallHandlerHelp;
import io.rong.calllib.RongCallClient;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "AliControlFlowStatementWithoutBraces"})
public class OnHandlerCallBack extends Handler {

    // Caches call partner profiles keyed by user id. Only successful getChatUserSimInfo parses
    // fill it, and this class never removes entries, so a profile stays cached for this handler's
    // lifetime.
    private final Map<String, AudioChatUserBean> audioUserMap = new LinkedHashMap<>();
    private final VoiceModel voiceModel = new VoiceModelImpl();
    // Holds the last low-time dialog that was shown; it stays null until SHOW_DIALOG first creates
    // one.
    private Alert2Dialog noMeetMinuteDialog;

    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "ConstantConditions"})
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case CallHandlerHelp.COIN: // 获取通话的价格
                // Passes the four prices from SugarConst to the call kit unchanged, in the same
                // order, once they are available.
                SugarConst.getCallPhoneCoin((coinVideoOne, coinVideoQuarter, coinAudioOne, coinAudioQuarter) -> {
                    CallHandlerHelp.getInstance().callBackCoin(coinVideoOne, coinVideoQuarter, coinAudioOne, coinAudioQuarter);
                });
                break;


            case CallHandlerHelp.USER: // 保存聊天用户信息

                // msg.obj is an opaque key that is handed back untouched with every user reply, so
                // the requester can match each answer to its request.
                Object key = msg.obj;
                Bundle bundleUser = msg.getData();
                String otherId = null;
                if (bundleUser != null) {
                    otherId = bundleUser.getString("userId");
                }

                // An empty or missing userId sends no reply at all.
                if (!TextUtils.isEmpty(otherId)) {
                    if (audioUserMap.containsKey(otherId)) {
                        AudioChatUserBean chatBean = audioUserMap.get(otherId);
                        if (chatBean != null) {
                            Log.i("aaaaaaaaaaa", "用户信息 - 缓存：" + otherId + "  " + key);
                            // Builds the subtitle from age and height; for example, age 25 and
                            // height 170 give "25岁  170cm". The break leaves the switch, so the
                            // network fetch is skipped.
                            CallHandlerHelp.getInstance().callBackUser(chatBean.getUserId(), chatBean.getName(), chatBean.getHeadPortrait(), chatBean.getAge() + "岁  " + chatBean.getHeight() + "cm", key);
                            break;
                        }
                    }
                    // Reached on a cache miss or a null cached value; the profile is then fetched
                    // from the server.
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("userId", otherId);
                    // Copied into an effectively final local so that the anonymous callback can
                    // capture it.
                    String finalOtherId = otherId;
                    OkHttpUtils.get("v16/user/getChatUserSimInfo", params, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            AudioChatUserBean bean = JSON.parseObject(response, AudioChatUserBean.class);
                            // A null parse result sends no reply and caches nothing.
                            if (bean != null) {
                                Log.i("aaaaaaaaaaa", "用户信息 - 接口：" + finalOtherId + "  " + key);
                                audioUserMap.put(finalOtherId, bean);
                                CallHandlerHelp.getInstance().callBackUser(bean.getUserId(), bean.getName(), bean.getHeadPortrait(), bean.getAge() + "岁  " + bean.getHeight() + "cm", key);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the requester still gets its key back, with all fields
                            // null, so it can settle the pending request.
                            CallHandlerHelp.getInstance().callBackUser(null, null, null, null, key);
                        }
                    });
                }

                break;


            case CallHandlerHelp.HANGUP: // 挂断_结算

                Bundle bundleHang = msg.getData();
                String callId = null;
                if (bundleHang != null) {
                    callId = bundleHang.getString("callId");
                }

                // Without a callId, nothing is settled and no hang-up is issued.
                if (!TextUtils.isEmpty(callId)) {
                    String finalCallId = callId;
                    // Settlement runs first. On success the call is hung up directly through
                    // RongCallClient; otherwise CallHandlerHelp.hangUp is called with 2000.
                    voiceModel.hangUpSettlement(callId, result -> {
                        if (result) {
                            RongCallClient.getInstance().hangUpCall(finalCallId);
                        } else {
                            CallHandlerHelp.getInstance().hangUp(finalCallId, 2000);
                        }
                    });
                }
                break;


            case CallHandlerHelp.START_CALL: // 保存认识关系

                Bundle bundleRelation = msg.getData();
                String relationCallId = null;
                if (bundleRelation != null) {
                    relationCallId = bundleRelation.getString("callId");
                }

                String targetId = null;
                if (bundleRelation != null) {
                    targetId = bundleRelation.getString("targetId");
                }

                // The default of true applies only when the bundle is missing; a bundle without an
                // "isAudio" key gives false from getBoolean.
                boolean isAudio = true;
                if (bundleRelation != null) {
                    isAudio = bundleRelation.getBoolean("isAudio");
                }

                if (!TextUtils.isEmpty(relationCallId)) {
                    String finalCallId = relationCallId;
                    // Saves the relation between the current user and the target for this call. A
                    // false result hangs the call up at once; true does nothing more.
                    voiceModel.saveChatUserRelation(SugarConst.USER_USERID, isAudio, targetId, relationCallId, result -> {
                        Log.i("aaaaaaaaaaa", "拨打电话 接口: " + result + "  " + finalCallId);
                        if (!result) {
                            RongCallClient.getInstance().hangUpCall(finalCallId);
                        }
                    });
                }
                break;


            case CallHandlerHelp.HEART_BEET: // 心跳

                Bundle bundleHeart = msg.getData();
                // msg.obj is returned unchanged along with the heartbeat result.
                Object buried = msg.obj;
                String heartCallId = null;
                if (bundleHeart != null) {
                    heartCallId = bundleHeart.getString("callId");
                }

                boolean isAudioHeart = true;
                if (bundleHeart != null) {
                    isAudioHeart = bundleHeart.getBoolean("isAudio");
                }

                // Unlike HANGUP and START_CALL, the heartbeat is sent even when the callId is null
                // or empty.
                String finalHeartCallId = heartCallId;
                voiceModel.chatHeartbeat(heartCallId, isAudioHeart, result -> {
                    Log.i("aaaaaaaaaaa", "心跳 接口: " + result + "  " + finalHeartCallId);
                    // A result of 8001 goes to noMeetMinute for this call. Any other result is
                    // reported as a boolean that is true only for 0, so 0 gives true and 5 gives
                    // false.
                    if (result == 8001) {
                        CallHandlerHelp.getInstance().noMeetMinute(finalHeartCallId);
                    } else {
                        CallHandlerHelp.getInstance().callBackHeartbeat(result == 0, buried);
                    }
                });
                break;


            case CallHandlerHelp.AUDIO_TIME: // 用户还可聊天时长
                Bundle bundleAudioDuration = msg.getData();
                Object object = msg.obj;
                String audioCallId = null;
                if (bundleAudioDuration != null) {
                    audioCallId = bundleAudioDuration.getString("callId");
                }

                boolean isAudioDuration = true;
                if (bundleAudioDuration != null) {
                    isAudioDuration = bundleAudioDuration.getBoolean("isAudio");
                }

                String finalAudioCallId = audioCallId;
                // A result of 0 triggers noMeetMinute, a positive result is forwarded with
                // msg.obj, and a negative result is ignored.
                voiceModel.audioDuration(audioCallId, isAudioDuration, result -> {
                    Log.i("aaaaaaaaaaa", "用户还可聊天时长(秒) 接口: " + result);
                    if (result == 0) {
                        CallHandlerHelp.getInstance().noMeetMinute(finalAudioCallId);
                    } else if (result > 0) {
                        CallHandlerHelp.getInstance().callBackAudioTime(result, object);
                    }
                });
                break;

            case CallHandlerHelp.SHOW_DIALOG: // 顯示通話時不足一分鐘
                // Shows a new dialog only when none exists or the last one is no longer visible,
                // so repeated SHOW_DIALOG messages do not stack dialogs.
                if (noMeetMinuteDialog == null || !noMeetMinuteDialog.isShowing()) {
                    Activity topActivity = App.getApp().getTopActivity();
                    // With no top activity, or one that is finishing, nothing is shown and the
                    // field keeps its previous dialog.
                    if (topActivity != null && !topActivity.isFinishing()) {
                        noMeetMinuteDialog = AlertHelp.showTitleRight(topActivity, "您的通话时间不足一分钟，请及时充值。（金币不足会挂断哦~）", "取消", "去充值", view -> {
                            // The right button opens the coin screen from the activity that hosted
                            // the dialog.
                            MyCoinActivity.startActivity(topActivity);
                        });
                    }
                }
                break;

            case CallHandlerHelp.DIS_DIALOG: // 隱藏通話時不足一分鐘
                // Only a visible dialog is dismissed. The reference is kept, and a later
                // SHOW_DIALOG sees isShowing() as false and creates a fresh one.
                if (noMeetMinuteDialog != null && noMeetMinuteDialog.isShowing()) {
                    noMeetMinuteDialog.dismiss();
                }
                break;
        }
    }
}

/*
 * Bridges the call UI and an external Handler. Request methods pack their arguments into a Message
 * and post it, with the callback in obj and the ids in a Bundle. The Handler's owner later answers
 * through the matching callBack method. init must run first, because most requests return silently
 * while the handler is null. For the caller, the class also keeps a per-call countdown: timeCheck
 * ticks once per time value, getAudioTime requests the remaining time every six ticks and counts
 * down locally, and callBackAudioTime and noMeetMinute reset the count; these fields reset when
 * the call id changes.
 */
package io.rong.callkit.help;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import io.rong.callkit.callBack.AudioTimeCallBack;
import io.rong.callkit.callBack.CallCoinCallBack;
import io.rong.callkit.callBack.HeartbeatCallBack;
import io.rong.callkit.callBack.UserCallBack;
import io.rong.callkit.util.ToastUtils;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;

public class CallHandlerHelp {

    private Context context;
    private Handler handler;

    private static CallHandlerHelp callHandlerHelp;

    /**
     * These are the what codes for messages posted to the handler; no message here uses 107.
     */
    public static final int COIN = 101;//金币
    public static final int USER = 102;//用户
    public static final int HANGUP = 103;//挂断电话
    public static final int START_CALL = 104;//开始电话
    public static final int HEART_BEET = 105;//心跳
    public static final int AUDIO_TIME = 106;//计时
    public static final int SHOW_DIALOG = 108;//显示通话不足 1 分钟 dialog
    public static final int DIS_DIALOG = 109;//结束通话不足 1 分钟 dialog


    private CallHandlerHelp() {
    }

    public static CallHandlerHelp getInstance() {
        if (callHandlerHelp == null)
            callHandlerHelp = new CallHandlerHelp();
        return callHandlerHelp;
    }

    /**
     * A later call replaces both the context and the handler for every request made after it.
     */
    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    //金币
    private CallCoinCallBack callCoinCallBack;

    /**
     * Only one coin callback is held at a time, so a second request made before the reply replaces
     * the first callback.
     */
    public void getCoin(CallCoinCallBack callCoinCallBack) {
        if (handler == null)
            return;
        this.callCoinCallBack = callCoinCallBack;
        handler.sendEmptyMessage(COIN);
    }

    /**
     * Does nothing if getCoin never stored a callback.
     */
    public void callBackCoin(int price,int give_coin,int callingTime,int third) {
        try {
            if (callCoinCallBack == null)
                return;
            callCoinCallBack.getCallCoin(price, give_coin, callingTime,third);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用户
    public void getUser(String userId, UserCallBack callback) {
        Log.i("aaaaaaaaaaa", "用户信息 - 获取：" + userId + "  " + callback);
        if (handler == null)
            return;
        Message message = new Message();
        message.what = USER;
        // The callback travels in obj so the handler can pass it back to callBackUser.
        message.obj = callback;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void callBackUser(String userId, String user_name, String avatar_url,String timerOutTime, Object object) {
        Log.i("aaaaaaaaaaa", "用户信息 - 回掉：" + userId + "  " + object);
        // Returns quietly on a null callback or userId; an object that is not a UserCallBack
        // causes a ClassCastException, which is caught and printed.
        if (object == null || userId == null)
            return;
        try {
            UserCallBack callback = (UserCallBack) object;
            callback.getUser(userId, user_name, avatar_url,timerOutTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //挂断电话
    public void hangUp(String callId, int millis) {
        Log.i("aaaaaaaaaaa", "挂断电话 hangUp: " + callId);
        if (handler == null)
            return;
        Message message = new Message();
        message.what = HANGUP;
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        message.setData(bundle);
        // Posted after millis milliseconds, so the hang-up happens after that delay.
        handler.sendMessageDelayed(message, millis);
    }

    //开始电话
    public void startCall(String callId, boolean isMedia, String targetId) {
        Log.i("aaaaaaaaaaa", "拨打电话 startCall: " + callId + "  isAudio: " + isMedia);
        if (handler == null)
            return;
        Message message = new Message();
        message.what = START_CALL;
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putString("targetId", targetId);
        bundle.putBoolean("isAudio", isMedia);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    //心跳
    public void heartbeat(String callId, boolean isAudio, HeartbeatCallBack callback) {
        Log.i("aaaaaaaaaaa", "心跳: " + callId + "  isAudio: " + isAudio);
        if (handler == null)
            return;
        Message message = new Message();
        message.what = HEART_BEET;
        message.obj = callback;
        Bundle bundle = new Bundle();
        bundle.putString("callId", callId);
        bundle.putBoolean("isAudio", isAudio);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void callBackHeartbeat(boolean isHangUp, Object object) {
        Log.i("aaaaaaaaaaa", "心跳 - 回掉: " + isHangUp + "  " + object);
        if (object == null)
            return;
        try {
            HeartbeatCallBack callback = (HeartbeatCallBack) object;
            callback.onHeartbeat(isHangUp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //检测时间
    public void timeCheck(long time) {
        // Acts only when a session exists and this user placed the call; selfUserId falls back to
        // the IM client's current user when the session has none.
        RongCallClient callClient = RongCallClient.getInstance();
        if (callClient == null) {
            return;
        }
        RongCallSession callSession = callClient.getCallSession();
        if (callSession == null) {
            return;
        }
        String callId = callSession.getCallId();
        boolean isAudio = callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO;
        String senderId = callSession.getCallerUserId();
        String selfUserId = callSession.getSelfUserId();
        if (TextUtils.isEmpty(selfUserId)) {
            selfUserId = RongIMClient.getInstance().getCurrentUserId();
        }
        final String finalSelfUserId = selfUserId;
        boolean isMeCall = finalSelfUserId.equals(senderId);
        if (isMeCall) {
            //主叫
            CallHandlerHelp.getInstance().getAudioTime(time, (isCountdown, time1) -> {
                Log.i("aaaaaaaaaaa", "剩余时间: " + isCountdown + "  " + time1);
            });
            // A heartbeat goes out on every tick value divisible by 8, such as 0, 8 and 16, and
            // its reply is ignored.
            if (time % 8 == 0) {
                CallHandlerHelp.getInstance().heartbeat(callId, isAudio, isHangUp -> {
                });
            }
        }
    }

    //获取通话计时
    private boolean lastIsCountdown = false;//记录上次状态
    /**
     * A value of -1 means no remaining time is known yet, so no local countdown runs.
     */
    private long countdown = -1;//倒计时时间

    public void getAudioTime(long curTime, AudioTimeCallBack callback) {
        RongCallClient callClient = RongCallClient.getInstance();
        if (callClient == null) {
            return;
        }
        RongCallSession callSession = callClient.getCallSession();
        if (callSession == null) {
            return;
        }

        String callId = callSession.getCallId();
        String senderId = callSession.getCallerUserId();
        String selfUserId = callSession.getSelfUserId();
        if (TextUtils.isEmpty(selfUserId)) {
            selfUserId = RongIMClient.getInstance().getCurrentUserId();
        }
        final String finalSelfUserId = selfUserId;
        final boolean isMeCall = finalSelfUserId.equals(senderId);
        Log.i("aaaaaaaaaaa", "获取拨打剩余时间: " + callId + " " + curTime + "   countdown-" + countdown + "  isMeCall-" + isMeCall);
        if (!isMeCall)
            return;
        // Each tick value counts only once; because curTime starts at 0, a first call with 0 also
        // returns here.
        if (this.curTime == curTime)
            return;
        this.curTime = curTime;
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        final boolean isSameCallId = callId.equals(oldCallId);
        // 新通话或每 6 秒请求一次计时
        if (!isSameCallId || curTime % 6 == 0L) {
            // A new call id clears all countdown state before the first time request for that
            // call.
            if (!isSameCallId) {
                oldTime = -1L;
                countdown = -1;
                oldCallId = callId;
                lastIsCountdown = false;
            }
            // The request is sent on a new call or when curTime is divisible by 6, for example 0,
            // 6 and 12.
            Message message = new Message();
            message.what = AUDIO_TIME;
            message.obj = callback;
            Bundle bundle = new Bundle();
            bundle.putString("callId", callId);
            bundle.putBoolean("isAudio", callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO);
            message.setData(bundle);
            if (handler != null)
                handler.sendMessage(message);
        }
        // The count drops by one for each new tick. At 61 it becomes 60, the dialog is shown once,
        // and values 60 down to 0 are reported with isCountdown true. The step that would reach -1
        // hangs up the call and resets the count to -1.
        if (countdown != -1) {
            countdown--;
            if (countdown <= 60) {//小于 1 分钟
                if (!lastIsCountdown) {//如果上次是没有倒计时
                    lastIsCountdown = true;
                    showNoMeetMinute();
                }
                if (countdown < 0) {
                    countdown = -1;
                    RongCallClient.getInstance().hangUpCall(callId);
                    ToastUtils.show("金币不足，语音电话已自动挂断");
                } else {
                    if (callback != null)
                        callback.onAudioTime(true, countdown);
                }
            } else {
                if (callback != null)
                    callback.onAudioTime(false, countdown);
            }
        }
    }

    private long oldTime = -1;
    private String oldCallId;

    public void callBackAudioTime(long time, Object object) {
        // A repeated time value is ignored, so a duplicate reply leaves the countdown as it is.
        if (oldTime == time)
            return;
        oldTime = time;
        // The server time counts time beyond one final minute, so time <= 0 means the countdown
        // phase. Example: time 30 with curTime 125 gives 90 - (125 % 60) = 85.
        long remainderTime = 60 + time;//总剩余时间
        boolean hasCountdown = remainderTime <= 60;
        Log.i("aaaaaaaaaaa", "时间  接口: " + hasCountdown + "  " + remainderTime);
        if (lastIsCountdown != hasCountdown) {
            lastIsCountdown = hasCountdown;
        }
        if (curTime == 0) {
            countdown = remainderTime;
        } else {
            countdown = remainderTime - (curTime % 60);
        }
        AudioTimeCallBack callback = (AudioTimeCallBack) object;
        // While in the countdown phase, each reply posts the dialog message again.
        if (lastIsCountdown) {
            showNoMeetMinute();
            if (callback != null) {
                callback.onAudioTime(true, countdown);
            }
        } else {
            if (callback != null) {
                callback.onAudioTime(false, countdown);
            }
        }
    }

    private long curTime;

    //金币不足一分钟
    public void noMeetMinute(String callId) {
        // Applies only to the current call and only once per countdown phase. Setting oldTime to 0
        // makes a later callBackAudioTime with time 0 be ignored. The count restarts at 60 minus
        // curTime % 60, so curTime 130 gives 50.
        Log.i("aaaaaaaaaaa", "金币不足一分钟: " + lastIsCountdown + "   " + callId);
        if (TextUtils.isEmpty(callId))
            return;
        if (!callId.equals(oldCallId))
            return;
        if (lastIsCountdown)
            return;
        lastIsCountdown = true;
        oldTime = 0;
        showNoMeetMinute();
        if (curTime == 0) {
            countdown = 60;
        } else {
            countdown = 60 - (curTime % 60);
        }
        Log.i("aaaaaaaaaaa", "金币不足一分钟: " + countdown);
    }

    public void showNoMeetMinute() {
        // Without init, neither dialog message is posted.
        if (handler != null) {
            Log.e("aaaaaaaaaaa", "显示不足一分钟");
            handler.sendEmptyMessage(SHOW_DIALOG);
        }
    }

    public void dismissNoMeetMinute() {
        if (handler != null) {
            Log.e("aaaaaaaaaaa", "不显示不足一分钟");
            handler.sendEmptyMessage(DIS_DIALOG);
        }
    }
}

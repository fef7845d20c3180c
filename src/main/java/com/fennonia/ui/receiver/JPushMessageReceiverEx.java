/*
 * Receives JPush callbacks for custom messages and notification events and routes them into the
 * app. Custom messages are forwarded over EventBus only while the app process is alive. A
 * backgrounded app is brought to the front first, and the post is delayed. Notification taps open
 * the login screen when no token is stored; otherwise they go to NotificationManager.clickNotify
 * with the notification extras. The tag, alias, mobile-number, arrival, dismiss and
 * getNotification overrides only delegate to the JPush defaults.
 */
package com.fennonia.ui.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.ApkUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.notify.NotificationManager;

public class JPushMessageReceiverEx extends JPushMessageReceiver {
    /**
     * Created lazily on the first backgrounded message and reused afterwards; its only use is to
     * delay EventBus posts.
     */
    private Handler mHandler;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.i("在消息: " + customMessage.toString());
        // When the process is not running, the custom message is only logged and then dropped;
        // nothing is posted.
        if (ApkUtils.isAppRunning(context, context.getPackageName())) { // 应用进程还存在
            if (ApkUtils.isRunningForeground(context)) {//已经打开应用。
                Logger.i("已经打开应用");
                EventBusUtils.postEvent(customMessage);
            }else{// 后台切前台
                Logger.i("切换到前台");
                // 把应用弄到最前端
                ApkUtils.setTopApp(context);
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // The post runs 500 ms after setTopApp is requested, so the app has time to come
                // forward before subscribers receive the message.
                mHandler.postDelayed(() -> EventBusUtils.postEvent(customMessage),500);
            }
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.i("一收到通知信息: " + notificationMessage.toString());
    }

    /**
     * 通知被点击：未登录时跳转登录页，否则交给 NotificationManager 处理
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        //未登录时跳转登录页
        if(TextUtils.isEmpty(UserLoginSp.getSingleton().readToken())){
            Intent intent = new Intent(context, LoginActivity.class);
            // The context passed to this receiver is not an Activity, so starting an activity from
            // it needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            if (ApkUtils.isAppRunning(context, context.getPackageName())) {
                // With the process alive, the current activity is passed so navigation starts from
                // it; otherwise the receiver context is used.
                NotificationManager.clickNotify(App.getCurActivity(), message.notificationExtras);
            }else{
                NotificationManager.clickNotify(context, message.notificationExtras);
            }
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }
}

/*
 * Supplies a custom notification template to the push SDK. Only the context-taking overload builds
 * anything, by handing the message to the NotificationUtils singleton. The map overload and
 * getDeveloperArg0 return null, and every method logs the class name at error level.
 */
package com.fennonia.ui.notify;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.api.PushNotificationBuilder;

import com.orhanobut.logger.Logger;

import java.util.Map;

/**
 * 自定义通知模板
 */
public class PushNotificationBuilderEx implements PushNotificationBuilder {

    @Override
    public Notification buildNotification(Map<String, String> map) {
        Logger.e("PushNotificationBuilderEx");
        return null;
    }

    @Override
    public Notification buildNotification(Context context, NotificationMessage notificationMessage) {
        Logger.e("PushNotificationBuilderEx");
        return NotificationUtils.getInstance(context).getNotification(notificationMessage);
    }

    @Override
    public String getDeveloperArg0() {
        Logger.e("PushNotificationBuilderEx");
        return null;
    }
}

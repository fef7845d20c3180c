/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a custom notification template. */
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

import java.util.Map;

public interface PushNotificationBuilder {
    Notification buildNotification(Map<String, String> map);

    Notification buildNotification(Context context, NotificationMessage message);

    String getDeveloperArg0();
}

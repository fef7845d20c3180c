/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: the push configuration and the record of opened notifications
   (vendor push services cannot be had, so none is registered). */
package io.rong.push;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;
    private static final List<String> openedNotifications = new ArrayList<>();

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void recordNotificationEvent(String pushId) {
        if (pushId != null) openedNotifications.add(pushId);
    }

    public static void resolveHMSCoreUpdate(Activity activity) {
        Log.i("RongPushClient", "HMS Core is not available on this device");
    }
}

/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: vendor push services cannot be had,
   so none is registered and opened notifications are not reported. */
package io.rong.push;

import android.app.Activity;
import android.util.Log;


import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    public static void setPushConfig(PushConfig config) {
    }

    public static void recordNotificationEvent(String pushId) {
    }

    public static void resolveHMSCoreUpdate(Activity activity) {
        Log.i("RongPushClient", "HMS Core is not available on this device");
    }
}

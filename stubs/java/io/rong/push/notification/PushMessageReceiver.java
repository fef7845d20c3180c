/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: receives the push broadcasts (io.rong.push.intent.MESSAGE_ARRIVED,
   MESSAGE_CLICKED, THIRD_PARTY_PUSH_STATE; extras pushType, message, action, resultCode) and hands them to the app's overrides. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        PushNotificationMessage message = intent.getParcelableExtra("message");
        String action = intent.getAction();
        if (ACTION_ARRIVED.equals(action) || "io.rong.push.intent.MI_MESSAGE_ARRIVED".equals(action)) {
            if (message != null && !onNotificationMessageArrived(context, pushType, message)) {
                RongNotificationInterface.sendNotification(context, message);
            }
        } else if (ACTION_CLICKED.equals(action) || "io.rong.push.intent.MI_MESSAGE_CLICKED".equals(action)) {
            if (message != null) onNotificationMessageClicked(context, pushType, message);
        } else if (ACTION_PUSH_STATE.equals(action)) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}

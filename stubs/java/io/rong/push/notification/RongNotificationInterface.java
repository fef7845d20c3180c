/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: posts a push as a system notification whose click is broadcast back
   to the app's PushMessageReceiver as MESSAGE_CLICKED. */
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class RongNotificationInterface {
    private static final String TAG = "rong_push";
    private static final String CHANNEL = "rc_notification_id";
    private static final List<Integer> shown = new ArrayList<>();

    public static void sendNotification(Context context, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Message", NotificationManager.IMPORTANCE_HIGH));
        }
        int id;
        synchronized (shown) {
            id = shown.size() + 1;
            shown.add(id);
        }
        Intent click = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(context.getPackageName()).putExtra("message", message).putExtra("pushType", "RONG");
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        String title = message.getPushTitle() != null ? message.getPushTitle() : message.getSenderName();
        builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(message.getPushContent())
                .setContentIntent(pending).setAutoCancel(true);
        manager.notify(TAG, id, builder.build());
    }

    public static void removeAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shown) {
            for (int id : shown) manager.cancel(TAG, id);
            shown.clear();
        }
    }
}

/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the receiver the push service broadcasts to.
 * deliver(...) is the path by which a push reaches the app (as the service would send it); onReceive dispatches by kind,
 * shows notifications (at most setLatestNotificationNumber of them) and answers their clicks and dismissals. */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Pushes arrive here as local broadcasts that deliver sends within the app's own package, not from
 * JPush's push servers as in the SDK. onReceive rebuilds the message objects from the intent
 * extras, calls the matching callback, and posts notifications through this receiver itself.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION = "notification";
    public static final String KIND_OPENED = "opened";
    public static final String KIND_DISMISSED = "dismissed";
    private static final String CHANNEL = "jpush";
    private static final AtomicInteger ids = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000));
    private static final ArrayDeque<Integer> shown = new ArrayDeque<>();

    /** Sends a push to the app's receiver as the push service would: kind KIND_MESSAGE (custom message) or KIND_NOTIFICATION. */
    public static void deliver(Context context, String kind, String title, String content, String extras) {
        context.sendBroadcast(intent(context, kind).putExtra("id", ids.incrementAndGet())
                .putExtra("title", title).putExtra("content", content).putExtra("extras", extras));
    }

    private static Intent intent(Context context, String kind) {
        return new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).addCategory(context.getPackageName())
                .putExtra("kind", kind);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) || kind == null) {
            return;
        }
        switch (kind) {
            case KIND_MESSAGE:
                CustomMessage message = new CustomMessage();
                message.title = intent.getStringExtra("title");
                message.message = intent.getStringExtra("content");
                message.extra = intent.getStringExtra("extras");
                onMessage(context, message);
                break;
            case KIND_NOTIFICATION:
                NotificationMessage arrived = notificationMessage(intent);
                show(context, arrived);
                onNotifyMessageArrived(context, arrived);
                break;
            case KIND_OPENED:
                onNotifyMessageOpened(context, notificationMessage(intent));
                break;
            case KIND_DISMISSED:
                onNotifyMessageDismiss(context, notificationMessage(intent));
                break;
        }
    }

    private static NotificationMessage notificationMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra("id", 0);
        message.notificationTitle = intent.getStringExtra("title");
        message.notificationContent = intent.getStringExtra("content");
        message.notificationExtras = intent.getStringExtra("extras");
        return message;
    }

    private void show(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = getNotification(context, message);
        if (notification == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            notification = builder.setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true)
                    .setContentTitle(message.notificationTitle).setContentText(message.notificationContent).build();
        }
        if (notification.contentIntent == null) notification.contentIntent = pending(context, KIND_OPENED, message);
        if (notification.deleteIntent == null) notification.deleteIntent = pending(context, KIND_DISMISSED, message);
        manager.notify(message.notificationId, notification);
        synchronized (shown) {
            shown.addLast(message.notificationId);
            // The cap counts only notifications this receiver posted, using a static deque that
            // starts empty when the process restarts. With no cap stored, Integer.MAX_VALUE means
            // nothing is cancelled.
            while (shown.size() > JPushInterface.prefs(context).getInt("latest", Integer.MAX_VALUE)) {
                manager.cancel(shown.removeFirst());
            }
        }
    }

    private static PendingIntent pending(Context context, String kind, NotificationMessage message) {
        Intent intent = intent(context, kind).putExtra("id", message.notificationId).putExtra("title", message.notificationTitle)
                .putExtra("content", message.notificationContent).putExtra("extras", message.notificationExtras);
        // The request codes keep each notification's two PendingIntents apart, so
        // FLAG_UPDATE_CURRENT cannot overwrite one with the other. For example, id 5 gives 10 for
        // opened and 11 for dismissed.
        int code = message.notificationId * 2 + (KIND_OPENED.equals(kind) ? 0 : 1);
        return PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** Returns the notification to show for a push; null shows the default one. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }
}

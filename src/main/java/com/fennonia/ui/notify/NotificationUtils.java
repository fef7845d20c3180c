/*
 * Builds and posts the app's custom-layout notifications. sendNotification reads isBigNotification
 * and imageUrl from a push payload; with an image URL, loadBitmap fetches a rounded square bitmap
 * with Glide on a background thread and posts from the main thread, otherwise it posts at once.
 * getNotification makes a channel or compat notification, puts a RemoteViews layout in it, and
 * attaches click and dismiss broadcasts to NotificationBroadcast that carry the raw payload.
 * sendCallPhone and cancelCallPhone manage one incoming-call notification under id 1001, and a
 * generation counter lets a cancel win over an image load still running.
 */
package com.fennonia.ui.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.RoundTransform;
import com.fennonia.ui.receiver.NotificationBroadcast;

/**
 * 消息通知工具类
 */
public class NotificationUtils extends ContextWrapper {
    /**
     * Created on the first getInstance call around App.getContext(); later calls return the same
     * object.
     */
    private static NotificationUtils instance;

    public static NotificationUtils getInstance() {
        if (instance == null) {
            instance = new NotificationUtils(App.getContext());
        }
        return instance;
    }

    private NotificationUtils(Context base) {
        super(base);
    }

    //设置id、chanel名字
    public static final String id = "channel_1";
    /**
     * Channel id and user-visible channel name, shared by channel creation and the Android 8.0+
     * builder.
     */
    public static final String name = "铂金交友";

    //创建渠道
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Called before every post on Android 8.0+; creating a channel whose id already exists
        // does not create a duplicate or reset the user's settings for it.
        NotificationChannel channel = new NotificationChannel(id, name, android.app.NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    //获取Manager管理器
    private android.app.NotificationManager manager;

    /**
     * The system service is looked up once and cached for all later posts and cancels.
     */
    private android.app.NotificationManager getManager() {
        if (manager == null) {
            manager = (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    //创建通知
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String typeName, String message) {
        // Title and text are parsed as HTML, so markup in push text is rendered; on 8.0+ the
        // channel's high importance, not setPriority, decides how intrusive the notification is.
        return new Notification.Builder(getBaseContext(), id)
                .setContentTitle(Html.fromHtml(typeName))
                .setContentText(Html.fromHtml(message))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setGroupSummary(false)
                .setGroup("group")
                .setPriority(Notification.PRIORITY_MAX)//优先级
                .setAutoCancel(true);
    }

    //创建通知
    public NotificationCompat.Builder getNotification_25(String typeName, String message) {
        // Before 8.0 there is no channel, so sound and priority are set on the builder itself.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(getBaseContext())
                .setContentTitle(Html.fromHtml(typeName))
                .setContentText(Html.fromHtml(message))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setGroupSummary(false)
                .setGroup("group")
                .setPriority(Notification.PRIORITY_MAX)//优先级
                .setSound(defaultSoundUri);
    }

    private void loadBitmap(String title, String msg, String msgInfo, int isBigNotification, String imgUrl) {
        // -1 tells the main-thread callback to post under the rotating id, not a fixed one.
        loadBitmap(title, msg, msgInfo, isBigNotification, imgUrl, -1);
    }

    private void loadBitmap(String title, String msg, String msgInfo, int isBigNotification, String imgUrl, int notificationId) {
        int size = getResources().getDimensionPixelSize(R.dimen.dp40);
        // Captured before the load starts, so the callback can tell whether cancelCallPhone ran
        // while the image was loading.
        int generation = callPhoneGeneration;
        // Glide's submit().get() blocks until the bitmap is ready, so it runs on its own thread;
        // only the posting goes back to the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = null;
                try {
                    RequestOptions options = new RequestOptions()
                            .transform(new RoundTransform(NotificationUtils.this, UIUtil.dip2px(5)));
                    bitmap = Glide.with(NotificationUtils.this)
                            .asBitmap()
                            .load(imgUrl)
                            .apply(options)
                            .submit(size, size).get();
                } catch (Exception e) {
                    // A failed load leaves bitmap null, and the finally block still posts, showing
                    // the logo instead of the image.
                    e.printStackTrace();
                } finally {
                    Bitmap finalBitmap = bitmap;
                    ThreadUtils.executeMainThread(() -> {
                        if (notificationId == -1) {
                            getNotification(title, msg, msgInfo, isBigNotification, finalBitmap);
                        } else if (notificationId != 1001 || generation == callPhoneGeneration) {
                            getNotification(title, msg, msgInfo, isBigNotification, finalBitmap, notificationId);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Rotating id for ordinary notifications, cycling 0 to 4, so at most five show at once and the
     * sixth replaces the first; 1001 never falls in this range.
     */
    private static int notificationId;

    private void getNotification(String title, String msg, String msgInfo, int isBigNotification, Bitmap bitmap) {
        getNotification(title, msg, msgInfo, isBigNotification, bitmap, notificationId);
        // Advanced after posting; for example, a post under id 4 wraps the next id back to 0.
        if (++notificationId >= 5) {
            notificationId = 0;
        }
    }

    private void getNotification(String title, String msg, String msgInfo, int isBigNotification, Bitmap bitmap, int id) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 版本号8.0及以上执行
            createNotificationChannel();
            notification = getChannelNotification(title, msg).build();
        } else {
            notification = getNotification_25(title, msg).build();
        }
        // The custom layout replaces the builder's standard content; the title row is hidden when
        // title is empty, and the body text colour changes with it.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notificaty_view);
        remoteViews.setTextViewText(R.id.notificaty_content, Html.fromHtml(msg));
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.notificaty_title, Html.fromHtml(title));
            remoteViews.setViewVisibility(R.id.notificaty_title, View.VISIBLE);
            remoteViews.setTextColor(R.id.notificaty_content, getResources().getColor(R.color.rc_notice_text));
        } else {
            remoteViews.setViewVisibility(R.id.notificaty_title, View.GONE);
            remoteViews.setTextColor(R.id.notificaty_content, getResources().getColor(R.color.s_black));
        }
        // A null bitmap (no URL, or a failed load) shows the bundled logo view instead of the
        // image view.
        if (bitmap == null) {
            remoteViews.setViewVisibility(R.id.notificaty_logo, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notificaty_image, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.notificaty_logo, View.GONE);
            remoteViews.setViewVisibility(R.id.notificaty_image, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.notificaty_image, bitmap);
        }
        // A value of 1 sets only the expanded view and leaves the collapsed one as the builder
        // made it; any other value replaces the collapsed view.
        if (isBigNotification == 1) {
            notification.bigContentView = remoteViews;
        } else {
            notification.contentView = remoteViews;
        }
        // Both intents carry the original payload string; posting under an id already in use
        // replaces that notification.
        notification.deleteIntent = getDismissPendingIntent(getBaseContext(), msgInfo);
        notification.contentIntent = getClickPendingIntent(getBaseContext(), msgInfo);
        getManager().notify(id, notification);
    }

    /**
     * Request code for the next PendingIntent, seeded from the clock and incremented on each use.
     */
    private static int pendingIntentRequestCode = (int) System.currentTimeMillis();

    /**
     * Broadcast to NotificationBroadcast tagged ACTION_CLICK, carrying the payload.
     */
    private static PendingIntent getClickPendingIntent(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        // The incremented request code gives each notification its own PendingIntent, so
        // FLAG_CANCEL_CURRENT does not cancel an earlier one.
        return PendingIntent.getBroadcast(context, ++pendingIntentRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Same broadcast target as the click intent, tagged ACTION_DISMISS.
     */
    private static PendingIntent getDismissPendingIntent(Context context, String msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg);
        intent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // The incremented request code keeps this apart from every click code.
        return PendingIntent.getBroadcast(context, ++pendingIntentRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public void sendNotification(CustomMessage msg) {
        String msgInfo = msg.extra;
        String imgUrl = "";
        int isBigNotification = 0;
        // Parse errors are only logged, so a malformed extra still posts a plain notification with
        // no image in the collapsed layout.
        try {
            JSONObject jsonObject = JSON.parseObject(msgInfo);
            JSONObject extrasParam = jsonObject.getJSONObject("extrasParam");
            if (extrasParam != null) {
                if (extrasParam.containsKey("isBigNotification")) {
                    isBigNotification = extrasParam.getInteger("isBigNotification");
                }
                if (extrasParam.containsKey("imageUrl")) {
                    imgUrl = extrasParam.getString("imageUrl");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            loadBitmap(msg.title, msg.message, msg.extra, isBigNotification, imgUrl);
        } else {
            getNotification(msg.title, msg.message, msg.extra, isBigNotification, null);
        }
    }

    /**
     * Builds a payload whose targetPage is checkCallPhone, which NotificationManager.startActivity
     * routes to CallPhoneDialog, and posts it under fixed id 1001 so a newer call replaces it. It
     * always goes through loadBitmap, so an empty imgUrl just fails the load and shows the logo.
     */
    public void sendCallPhone(String title, String imgUrl, boolean isAudioCall) {
        JSONObject jsonObject = new JSONObject();
        JSONObject extrasParam = new JSONObject();
        extrasParam.put("targetPage", "checkCallPhone");
        jsonObject.put("extrasParam", extrasParam);

        // isAudioCall picks the audio inviting string; otherwise the video one is used.
        String message = App.getContext().getResources().getString(!isAudioCall ? R.string.rc_voip_video_call_inviting : R.string.rc_voip_audio_call_inviting);

        loadBitmap(title, message, jsonObject.toJSONString(), 0, imgUrl, 1001);
    }

    /**
     * Bumped by cancelCallPhone so a call prompt still loading its image is not posted afterwards.
     */
    private volatile int callPhoneGeneration;

    public void cancelCallPhone() {
        // Bumped before cancelling so that a load still running sees a changed generation and
        // skips posting, while cancel removes a prompt already shown.
        callPhoneGeneration++;
        android.app.NotificationManager notificationManager = getManager();
        notificationManager.cancel(1001);
    }
}

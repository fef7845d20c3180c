/*
 * Handles Rong Cloud push callbacks: it shows notifications, routes notification taps and reacts
 * to third-party push service states. A tap from one fixed sender ID is sent as JSON to
 * NotificationManager.clickNotify. That JSON comes from the push data or else from the shared
 * SugarConst.rongPushExtra. Any other tap opens a private chat with the sender, or launches the
 * app with the sender in intent extras when its process is not running. Call-request messages
 * never trigger navigation.
 */
package com.fennonia.ui.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.utils.ApkUtils;
import com.fennonia.ui.notify.NotificationManager;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.RongNotificationInterface;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        /*
         * 融云、FCM、GCM 的推送由融云发出系统通知并返回 true，其他类型返回 false。
         */
        if (pushType.equals(PushType.RONG) || pushType.equals(PushType.GOOGLE_FCM) || pushType.equals(PushType.GOOGLE_GCM)) {
            RongNotificationInterface.sendNotification(context, pushNotificationMessage);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        /*
         * 当通知被点击时会回调到该方法，如若不需要走融云默认点击事件，则这里返回 true。
         */
        try {
            // 通话请求类消息点击后不做跳转
            boolean phone = !"app:CallRequest".equals(pushNotificationMessage.getObjectName());

            if("e7523c3d5d2446829e77d44c317f3311".equals(pushNotificationMessage.getSenderId())){
                String jsondata=pushNotificationMessage.getPushData();
                // Only data starting with "{" is treated as JSON; this early return skips the
                // removeAllNotification call at the end.
                if(!TextUtils.isEmpty(jsondata)&&jsondata.startsWith("{")){
                    if(phone) {
                        NotificationManager.clickNotify(context, jsondata);
                    }
                    return true;
                }else{
                    String rongPushExtra = SugarConst.rongPushExtra;
                    if(!TextUtils.isEmpty(rongPushExtra)&&rongPushExtra.startsWith("{")) {
                        if(phone) {
                            NotificationManager.clickNotify(context, rongPushExtra);
                        }
                        // Cleared after use so a later tap does not reuse the same stored payload;
                        // when neither value looks like JSON, control falls through to the chat
                        // handling.
                        SugarConst.rongPushExtra=null;
                        return true;
                    }
                }
            }
            String senderId = pushNotificationMessage.getSenderId();
            String senderName = pushNotificationMessage.getSenderName();
            if (ApkUtils.isAppRunning(context, context.getPackageName())) { // 应用进程还存在
                // A running but backgrounded app is brought to the front before the chat is
                // started.
                if (! App.getApp().isTopRunning()) { // 应用在后台
                    ApkUtils.setTopApp(context);
                }
                if(phone) {
                    SugarConst.startPrivateChat(context, senderId, senderName, false);
                }
            } else {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if(phone) {
                    // These extras carry the sender to the launched app; for call requests the app
                    // is launched without them.
                    intent.putExtra("isGoConversation",true);
                    intent.putExtra("senderId",senderId);
                    intent.putExtra("senderName",senderName);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 移除已收到的所有推送通知
         */
        RongNotificationInterface.removeAllNotification(context);
        // Returning true replaces Rong's default click handling; exceptions above are printed, and
        // execution still reaches this point.
        return true;
    }

    /**
     * 第三方 push 服务状态回调。
     *
     * @param pushType   服务类型
     * @param action     具体动作
     * @param resultCode 返回码
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        Logger.e("第三方push状态回调  ----  pushType：" + pushType + "  action：" + action + "  resultCode：" + resultCode);
        // 华为推送需要更新 HMS Core 时引导当前界面处理
        if (pushType.equals(PushType.HUAWEI) && resultCode == 907135003L) {
            BaseActivity activity = App.getCurActivity();
            if (activity != null) {
                RongPushClient.resolveHMSCoreUpdate(activity);
            }
        }
    }
}

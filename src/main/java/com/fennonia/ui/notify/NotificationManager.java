/*
 * Turns a notification payload string into navigation. clickNotify parses the JSON, reads
 * extrasParam.targetPage and passes it to startActivity when the app process is running; otherwise
 * it launches SplashActivity with the raw payload. startActivity maps the page name to an int
 * code, then either builds an Intent, posts EventBus events that pick a MainActivity tab, or calls
 * a screen helper directly. Any Intent it builds is started in a new task.
 */
package com.fennonia.ui.notify;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.utils.ApkUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.MessageTopActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.activity.me.CertifiedCenterActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.dialog.CallPhoneDialog;

public class NotificationManager {

    /**
     * Returns at once on a null context or an empty payload; msg is expected to be a JSON object
     * string with an optional extrasParam object.
     */
    public static void clickNotify(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg))
            return;
        Logger.i("点击消息通知", "msg: " + msg);
        // If the process is alive, navigation happens in place; otherwise the whole payload is
        // forwarded to a fresh launch.
        if (ApkUtils.isAppRunning(context, context.getPackageName())) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject jsonObject = JSON.parseObject(msg);
                    JSONObject extrasParam = jsonObject.getJSONObject("extrasParam");
                    if (extrasParam != null) {
                        // A missing targetPage becomes an empty string, which matches no case, so
                        // nothing opens; a payload without extrasParam does nothing at all.
                        startActivity(context, extrasParam, extrasParam.containsKey("targetPage") ? extrasParam.getString("targetPage") : "");
                    }
                }
            } catch (Exception e) {
                // Any parse or navigation failure shows the exception message as a toast, then
                // brings the app forward if it is not already in front.
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
                if (ApkUtils.isRunningForeground(context)) {
                    Logger.i("已经打开应用");
                } else {
                    Logger.i("切换到前台");
                    ApkUtils.setTopApp(context);
                }
            }
        } else {
            Logger.i("打开应用");
            // The component name is the application's package name plus
            // ui.activity.SplashActivity, and the unparsed payload goes with it.
            ComponentName appComponentName = new ComponentName(context, context.getPackageName() + ".ui.activity.SplashActivity");
            ApkUtils.startApp(context,appComponentName,msg);
        }
    }

    /**
     * Two-step dispatch: page name to code, then code to action. Unknown pages leave the code at
     * -1, which no case handles. Example: "Newest" gives 2, which posts HomeTabBus(1) and then the
     * string "newest". extrasParam must be non-null for code 15.
     */
    public static void startActivity(Context context, JSONObject extrasParam, String targetPage) {
        Logger.i("跳转页面：" + targetPage);
        int targetInt = -1;

        // Switching on a String needs targetPage to be non-null; a null throws
        // NullPointerException, which clickNotify's catch turns into a toast.
        switch (targetPage) {
            case "LookMe":
                targetInt = 9;//看过我
                break;
            case "MeLike":
                targetInt = 8;//我喜欢的
                break;
            case "LikeMe":
                targetInt = 7;//喜欢我的
                break;
            case "Chat":
                targetInt = 6;//聊天
                break;
            case "DynamicMsg":
                targetInt = 5;//动态消息
                break;
            case "Dynamic":
                targetInt = 4;//动态
                break;
            case "SayHi":
                targetInt = 3;//招呼
                break;
            case "Newest":
                targetInt = 2;//最新
                break;
            case "Recommend":
                targetInt = 1;//推荐
                break;
            case "Home":
                targetInt = 0;//首页
                break;
            case "Me":
                targetInt = 10;//我的
                break;
            case "OpenVip":
                targetInt = 11;//开通VIP
                break;
            case "EditData":
                targetInt = 12;//编辑资料
                break;
            case "QuickEditData":
                targetInt = 13;//编辑资料
                break;
            case "PhotoPage":
                targetInt = 14;//展示我的照片
                break;
            case "UserPersonal":
                targetInt = 15;//用户详情界面
                break;
            case "AuthCenter":
                targetInt = 16;//认证中心
                break;
            case "checkCallPhone":
                targetInt = 17;//来电
                break;
        }
        Intent intent = null;
        switch (targetInt) {
            case 0:
                intent = new Intent(context, MainActivity.class);
                // The tab event is posted before MainActivity starts, and the tab index differs
                // from the code: for example, code 6 (Chat) selects tab 3 and code 10 (Me) selects
                // tab 4.
                EventBusUtils.postEvent(new HomeTabBus(0));
                break;
            case 1:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(1));
                // Recommend and Newest both select tab 1, then post a plain string event,
                // "recommend" or "newest", naming the sub-list.
                EventBusUtils.postEvent("recommend");
                break;
            case 2:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(1));
                EventBusUtils.postEvent("newest");
                break;
            case 3:
                intent = new Intent(context, SayHelloActivity.class);
                break;
            case 4:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(2));
                break;
            case 5:
                intent = new Intent(context, DynamicMessageActivity.class);
                break;
            case 6:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(3));
                break;
            case 7:
                // Codes 7 to 9 open the same activity and differ only in the MT_KEY extra value.
                intent = new Intent(context, MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_LIVE_ME);
                break;
            case 8:
                intent = new Intent(context, MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_ME_LIVE);
                break;
            case 9:
                intent = new Intent(context, MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_LOOK_ME);
                break;
            case 10:
                intent = new Intent(context, MainActivity.class);
                EventBusUtils.postEvent(new HomeTabBus(4));
                break;
            case 11:
                intent = new Intent(context, VipJoinActivity.class);
                break;
            case 12:
            case 13:
                // Codes 12 and 13 both use the edit screen's own start helper and leave intent
                // null, so the final block starts nothing else.
                EditDataNewActivity.startThis(context);
                break;
            case 14:
                // Same edit screen as 12 and 13, but through the overload taking an extra int,
                // here 1.
                EditDataNewActivity.startThis(context,1);
                break;
            case 15:
                // Without recUserId no Intent is built, so nothing opens.
                if (extrasParam.containsKey("recUserId")){
                    intent = new Intent(context, PersonalActivity.class);
                    intent.putExtra("userId", extrasParam.getString("recUserId"));
                }
                break;
            case 16:
                intent = new Intent(context, CertifiedCenterActivity.class);
                break;
            case 17:
                // The incoming-call page is handled by CallPhoneDialog instead of an Intent;
                // NotificationUtils.sendCallPhone builds payloads with this page name.
                CallPhoneDialog.checkCacheStart(context);
                break;
        }
        if (intent != null && context != null) {
            // Needed because context may be a non-Activity context such as the application, which
            // cannot start an activity without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

/*
 * Handles broadcasts sent for notifications, keyed by an int action extra and a JSON message
 * extra. A click opens the login screen when no token is stored. Otherwise it hands the JSON to
 * NotificationManager.clickNotify, using the current activity while the process is running. A
 * dismiss is only logged.
 */
package com.fennonia.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.ApkUtils;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.notify.NotificationManager;

public class NotificationBroadcast extends BroadcastReceiver {
    /**
     * Values for the EXTRA_KEY_ACTION extra; any other value falls into the default branch and
     * does nothing.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;

    /**
     * Fallback for getIntExtra, so an intent without an action extra reads as -1 and is ignored.
     */
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final String EXTRA_KEY_ACTION = "ACTION";
    public static final String EXTRA_KEY_MSG = "MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取intent中的msg
        String jsondata = intent.getStringExtra(EXTRA_KEY_MSG);
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);
        switch (action) {
            // Any exception in the click path is caught and printed, so a failed navigation never
            // propagates out of onReceive.
            case ACTION_CLICK:
                try {
                    //未登录时跳转登录页
                    if(TextUtils.isEmpty(UserLoginSp.getSingleton().readToken())){
                        Intent cIntent = new Intent(context, LoginActivity.class);
                        cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(cIntent);
                    }else {
                        //点击通知栏行为：跳转
                        if (ApkUtils.isAppRunning(context, context.getPackageName())) { // 应用进程还存在
                            NotificationManager.clickNotify(App.getCurActivity(), jsondata);
                        } else {
                            NotificationManager.clickNotify(context, jsondata);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ACTION_DISMISS:
                try {
                    Logger.i("销毁通知");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Launch task that starts the JPush SDK with debug output off and caps the number of its
 * notifications kept on show at five. It then logs the elapsed milliseconds together with the
 * registration ID.
 */
package com.fennonia.app.task;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fennonia.app.App;

import org.jay.launchstarter.Task;

public class InitJPushTask extends Task {

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        //调试模式
        JPushInterface.setDebugMode(false);
        //初始化SDK
        JPushInterface.init(App.getContext());
        JPushInterface.setLatestNotificationNumber(App.getContext(), 5);

        Log.i("Displayed ", "InitJPushTask 初始化完成 : " + (System.currentTimeMillis() - startTime) + "   RegistrationID:" + JPushInterface.getRegistrationID(App.getContext()));
    }
}

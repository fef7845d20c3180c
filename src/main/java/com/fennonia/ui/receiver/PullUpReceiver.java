/*
 * On any received broadcast, starts the JPush PushService, but only below Android 8.0.
 */
package com.fennonia.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.service.PushService;

import com.orhanobut.logger.Logger;

//通过名为 PullUpReceiver 的监听广播，监听到监听广播时拉起极光推送的服务。
public class PullUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("监听广播  启动极光推送的服务");
        // Android 8.0 and later restrict starting services from the background, so the direct
        // start is skipped there and only the log remains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent newIntent = new Intent(context, PushService.class);
            context.startService(newIntent);
        }
    }
}

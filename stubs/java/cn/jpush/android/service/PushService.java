/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the push service; starting it registers the
 * device (the registration id of JPushInterface.init). */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JPushInterface.init(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

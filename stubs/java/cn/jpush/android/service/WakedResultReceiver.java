/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: told when the push service was woken up;
 * the wake type comes in the "type" extra of the broadcast. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra("type", 0));
    }

    public void onWake(int wakeType) {
    }
}

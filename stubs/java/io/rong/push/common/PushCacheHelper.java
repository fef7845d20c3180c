/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: push settings kept in preferences. */
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {
    private static final PushCacheHelper instance = new PushCacheHelper();

    public static PushCacheHelper getInstance() {
        return instance;
    }

    public void setPushContentShowStatus(Context context, boolean show) {
        context.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE).edit().putBoolean("pushContentShow", show).apply();
    }
}

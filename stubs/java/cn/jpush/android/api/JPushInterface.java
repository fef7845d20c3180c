/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves and whose push servers can't be had: the
 * registration id is made once and kept in SharedPreferences. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains("rid")) {
            sp.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 18)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        prefs(context).edit().putInt("latest", maxNum).apply();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

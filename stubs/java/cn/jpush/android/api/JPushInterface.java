/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves and whose push servers can't be had: the
 * registration id is made once and kept in SharedPreferences; alias, tags and mobile number are kept there too and each
 * operation is answered to the app's JPushMessageReceiver by broadcast, as the push service would. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String PREFS = "jpush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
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

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        send(context, answer(context, JPushMessageReceiver.KIND_ALIAS, sequence).putExtra("alias", alias));
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        send(context, answer(context, JPushMessageReceiver.KIND_ALIAS, sequence));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        send(context, answer(context, JPushMessageReceiver.KIND_TAGS, sequence).putStringArrayListExtra("tags", new ArrayList<>(tags)));
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        boolean bound = prefs(context).getStringSet("tags", new HashSet<>()).contains(tag);
        send(context, answer(context, JPushMessageReceiver.KIND_CHECK_TAG, sequence).putExtra("checkTag", tag).putExtra("bound", bound));
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        prefs(context).edit().putString("mobile", mobileNumber).apply();
        send(context, answer(context, JPushMessageReceiver.KIND_MOBILE, sequence).putExtra("mobile", mobileNumber));
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent answer(Context context, String kind, int sequence) {
        return JPushMessageReceiver.intent(context, kind).putExtra("sequence", sequence);
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}

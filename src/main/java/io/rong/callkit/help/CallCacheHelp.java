/*
 * Keeps a record of calls in the private "call_audio" SharedPreferences file. There is one entry
 * per call id, holding a JSON string with sender, target, self user id and type. Writes go through
 * apply, so they complete asynchronously. Every method catches its exceptions, so a failure shows
 * only as a printed stack trace.
 */
package io.rong.callkit.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class CallCacheHelp {

    /**
     * Singleton, created lazily by getInstance.
     */
    public static CallCacheHelp callCacheHelp;

    private CallCacheHelp() {
    }

    public static CallCacheHelp getInstance() {
        if (callCacheHelp == null)
            callCacheHelp = new CallCacheHelp();
        return callCacheHelp;
    }

    public void putCall(Context context, String callId, String senderId, String targetId, String selfUserId, int type) {
        try {
            Log.i("aaaaaaaaaaa", "电话缓存put: callId-" + callId + "  senderId-" + senderId + "  targetId-" + targetId + "  selfUserId-" + selfUserId);
            // The write is skipped when any of the four ids is null or empty; an existing entry
            // for the same callId is overwritten.
            if (TextUtils.isEmpty(callId) || TextUtils.isEmpty(senderId) || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(selfUserId)) {
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences("call_audio", Context.MODE_PRIVATE);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("senderId", senderId);
            jsonObject.put("targetId", targetId);
            jsonObject.put("selfUserId", selfUserId);
            jsonObject.put("type", type);
            String data = jsonObject.toString();
            preferences.edit().putString(callId, data).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeCall(Context context, String callId) {
        try {
            Log.i("aaaaaaaaaaa", "电话缓存remove: callId-" + callId);
            if (TextUtils.isEmpty(callId)) {
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences("call_audio", Context.MODE_PRIVATE);
            preferences.edit().remove(callId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is keyed by call id, and its value is the JSON string stored by putCall; the
     * result is null if reading throws.
     */
    public Map<String, ?> getCallIds(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("call_audio", Context.MODE_PRIVATE);
            return preferences.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

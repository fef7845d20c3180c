/* Stand-in for the UMeng analytics SDK (com.umeng.analytics), whose servers can't be had: events, page mode, session
 * interval and the signed-in profile are kept in memory (getEvents); nothing is sent. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());
    private static long sessionContinueMillis = 30000L;
    private static PageMode pageMode = PageMode.AUTO;
    private static String provider, puid;

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onProfileSignIn(String provider, String puid) {
        MobclickAgent.provider = provider;
        MobclickAgent.puid = puid;
    }

    public static void onProfileSignOff() {
        provider = null;
        puid = null;
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("label", label);
        onEventObject(context, eventId, map);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Map<String, Object> event = new HashMap<>(map);
        event.put("id", eventId);
        event.put("time", System.currentTimeMillis());
        if (puid != null) {
            event.put("puid", puid);
            event.put("provider", provider);
        }
        events.add(event);
    }

    /** The recorded events, oldest first: each holds its attributes plus "id", "time" and the signed-in "puid"/"provider". */
    public static List<Map<String, Object>> getEvents() {
        return new ArrayList<>(events);
    }
}

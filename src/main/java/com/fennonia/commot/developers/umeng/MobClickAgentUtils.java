/*
 * Forwards analytics events to MobclickAgent with the application context.
 */
package com.fennonia.commot.developers.umeng;

import com.fennonia.app.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class MobClickAgentUtils {
    private static final boolean isEvent = true;

    public static void onEvent(String event, String value) {
        MobclickAgent.onEvent(App.getContext(), event, value);
    }

    public static void onEvent(String event, String value, Map<String, Object> map) {
        // A null or empty map falls back to the single string value form; otherwise the map
        // replaces the value.
        if (map == null || map.size() == 0) {
            MobClickAgentUtils.onEvent(event, value);
        } else {
            MobclickAgent.onEventObject(App.getContext(), event, map);
        }
    }
}

/*
 * Keeps per-user record lists in the "sugar_user_common" preference file, reached through a lazily
 * created singleton. chatRoomGiftGuide marks a chat partner id as guided in a JSON array and
 * reports whether it already was. isTipOverBusy and putTipOverBusy share a busy-tip list that is
 * reset once per day. isTipOverBusy owns the day stamp and clears the list on a new day.
 * putTipOverBusy never updates that stamp, so ids written on a new day before the first check that
 * day are cleared by that check.
 */
package com.fennonia.commot.dp;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.dp.listener.ChatRoomGiftGuideCallBack;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;

/**
 * 用户各种集合
 */
public class UserCommonSp {
    private static UserCommonSp singleton;

    public static UserCommonSp getSingleton() {
        if (singleton == null) {
            singleton = new UserCommonSp();
        }
        return singleton;
    }

    private UserCommonSp() {
    }

    private final SharedPreferences preference;

    {
        // The instance initializer runs before the constructor body, so the final preference is
        // set by the time getSingleton returns.
        preference = SP.getPreference(App.getContext(), "sugar_user_common");
    }

    public SharedPreferences getPreference() {
        return preference;
    }

    /**
     * 聊天页面小礼物引导
     */
    public void chatRoomGiftGuide(final String id, final ChatRoomGiftGuideCallBack callBack) {
        if (TextUtils.isEmpty(id)) return;

        // The key is per signed-in user. The first call for an id stores it and reports false, and
        // later calls report true. The callback is posted to the main thread, and an empty id
        // returns without any callback.
        ThreadUtils.executeFixedThread(() -> {
            final String key = "crgg" + SugarConst.USER_USERID;
            String temp = SP.getString(preference, key, null);
            boolean isChatRoomGiftGuide = false;

            JSONArray jsonArray = null;
            if (!TextUtils.isEmpty(temp)) {
                jsonArray = JSON.parseArray(temp);
                int len = jsonArray.size();
                for (int i = 0; i < len; i++) {
                    if (jsonArray.getString(i).equals(id)) {
                        isChatRoomGiftGuide = true;
                        break;
                    }
                }
            }

            if (!isChatRoomGiftGuide) {
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                jsonArray.add(id);
                SP.putString(preference, key, jsonArray.toJSONString());
            }

            if (callBack != null) {
                final boolean temp_isChatRoomGiftGuide = isChatRoomGiftGuide;
                ThreadUtils.executeMainThread(() -> callBack.chatRoomGiftGuide(temp_isChatRoomGiftGuide));
            }
        });
    }

    public static final String TEST_USER_ID2 = "e7523c3d5d2446829e77d44c317f3311";

    /**
     * 对方在忙 提示是否已经过
     */
    public boolean isTipOverBusy(String fromUserId) {
        // This fixed id always counts as already tipped and skips the day check.
        if (TEST_USER_ID2.equals(fromUserId)) {
            return true;
        }

        String busyTimeKey = "busy_time_" + SugarConst.USER_USERID;
        String busyMsgKey = "busy_msg_" + SugarConst.USER_USERID;

        String str = null;
        // A stored time of 0 or from an earlier day starts a new day: the list is written as null
        // and the stamp set to now, so the first check each day returns false.
        boolean isToday = TimeUtils.isToday(SP.getLong(preference, busyTimeKey, 0L));
        if (!isToday) {
            SP.putString(preference, busyMsgKey, null);
            SP.putLong(preference, busyTimeKey, System.currentTimeMillis());
        } else {
            str = SP.getString(preference, busyMsgKey, null);
        }

        if (str == null || str.equals("")) {
            Log.i("aaaaaaa", "对方在忙: 检查今天是否提示过 " + false);
            return false;
        }

        // Matches by substring of the stored JSON text, not by array element.
        boolean temp = str.contains(fromUserId);
        Log.i("aaaaaaa", "对方在忙: 检查今天是否提示过 " + temp);
        return temp;
    }

    /**
     * 对方在忙 提示过
     */
    public void putTipOverBusy(String fromUserId) {
        String busyMsgKey = "busy_msg_" + SugarConst.USER_USERID;
        String temp = SP.getString(preference, busyMsgKey, null);
        JSONArray array;
        if (TextUtils.isEmpty(temp)) {
            array = new JSONArray();
        } else {
            array = JSON.parseArray(temp);
        }

        // Appends even when the id is already present, and leaves the day stamp unchanged.
        array.add(fromUserId);
        SP.putString(preference, busyMsgKey, array.toJSONString());
    }
}

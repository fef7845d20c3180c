/*
 * Keeps the signed-in user's profile and settings in one preference store, reached through a
 * lazily created singleton. Each save method writes through SP under a fixed key, and its matching
 * read method reads that same key back. Plain values are stored as strings or ints. Location
 * entries are stored as JSON text and parsed back into fastjson objects on read.
 */
package com.fennonia.commot.dp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.App;

public class UserSp {

    /**
     * Created on the first getSingleton call and reused afterwards, so all callers share one
     * preference handle.
     */
    private static UserSp singleton;
    private final SharedPreferences preference;

    private UserSp() {
        // Every key in this class is read and written through this one handle, opened under the
        // name "sugar_user".
        this.preference = SP.getPreference(App.getContext(), "sugar_user");
    }

    public static UserSp getSingleton() {
        if (singleton == null) {
            singleton = new UserSp();
        }
        return singleton;
    }

    public SharedPreferences getPreference() {
        return preference;
    }

    public void saveToken(String value) {
        SP.putString(preference, "token", value);
    }

    public String readToken() {
        return SP.getString(preference, "token", null);
    }


    public void saveRyToken(String value) {
        SP.putString(preference, "ryToken", value);
    }

    public String readRyToken() {
        return SP.getString(preference, "ryToken", null);
    }


    public void saveSex(int value) {
        SP.putInt(preference, "sex", value);
    }

    /**
     * True only when SP.getInt yields 0, which is also the default passed here; any other stored
     * value, such as 1, gives false.
     */
    public boolean readIsBoy() {
        return SP.getInt(preference, "sex", 0) == 0;
    }


    public void saveUserId(String value) {
        SP.putString(preference, "userId", value);
    }

    public String readUserId() {
        return SP.getString(preference, "userId", null);
    }


    public void saveVIPStatus(int value) {
        SP.putInt(preference, "VipStatus", value);
    }

    public int readVIPStatus() {
        // The -1 default matters to callers: PowerManager sends status -1 to the certification
        // screen, treats 1 as VIP and 2 as the limited daily-chat tier.
        return SP.getInt(preference, "VipStatus", -1);
    }

    //会员到期时间
    public void saveVIPTime(String value) {
        SP.putString(preference, "VIPTime", value);
    }

    public String readVIPTime() {
        return SP.getString(preference, "VIPTime", null);
    }


    //资料完整度
    public void saveInfoPercent(String value) {
        SP.putString(preference, "infoPercent", value);
    }

    public String readInfoPercent() {
        return SP.getString(preference, "infoPercent", null);
    }


    public void saveName(String value) {
        SP.putString(preference, "name", value);
    }

    public String readName() {
        return SP.getString(preference, "name", null);
    }


    public void saveAvatar(String value) {
        SP.putString(preference, "avatar", value);
    }

    public String readAvatar() {
        return SP.getString(preference, "avatar", null);
    }


    /**
     * 保存「隐私设置」开关的状态
     */
    public void saveSettingSwitch(int switchType, int value) {
        // Each switch type gets its own key, so switchType 3 is stored under "settingSwitch_3" and
        // types never overwrite each other.
        SP.putInt(preference, "settingSwitch_" + switchType, value);
    }

    /**
     * 获取「隐私设置」开关的状态,只获取隐藏状态
     */
    public boolean readSettingSwitchIsOpenHide(int switchType) {
        // Only the value 1 counts as hidden; 0, which is also the default passed, or any other
        // value returns false.
        return SP.getInt(preference, "settingSwitch_" + switchType, 0) == 1;
    }

    public void saveCountryName(JSONObject value) {
        // A null argument returns early and leaves the previously stored country untouched rather
        // than clearing it.
        if (value == null) {
            return;
        }
        SP.putString(preference, "countryName", value.toJSONString());
    }

    public JSONObject readCountryName() {
        // The default "{}" parses to an empty JSONObject; null is returned only when SP yields
        // null or an empty string, both caught by TextUtils.isEmpty.
        String str = SP.getString(preference, "countryName", "{}");
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return JSONObject.parseObject(str);
        }
    }

    public void saveProvinceName(JSONObject value) {
        if (value == null) {
            return;
        }
        SP.putString(preference, "provinceName", value.toJSONString());
    }

    public JSONObject readProvinceName() {
        String str = SP.getString(preference, "provinceName", "{}");
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return JSONObject.parseObject(str);
        }
    }

    public void saveCityName(JSONObject value) {
        if (value == null) {
            return;
        }
        // Stored under "city", not under a "...Name" key like the two entries above; readCityName
        // uses the same key.
        SP.putString(preference, "city", value.toJSONString());
    }

    public JSONObject readCityName() {
        String str = SP.getString(preference, "city", "{}");
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return JSONObject.parseObject(str);
        }
    }
}

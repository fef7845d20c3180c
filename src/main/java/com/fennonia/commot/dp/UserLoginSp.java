/*
 * Keeps the logged-in user's tokens, sex, id, VIP state, profile text, setting switches and
 * location choices in a SharedPreferences obtained from SP under the name "sugar_user", through
 * one lazily created shared instance. Each save method writes one key, and the matching read
 * method looks up that same key with its own fallback. Location names are stored as JSON text and
 * parsed back into JSONObject, while location ids are stored as strings and turned into int when
 * read.
 */
package com.fennonia.commot.dp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.utils.conversion.NumberUtils;

public class UserLoginSp {

    private final SharedPreferences preference;
    private static UserLoginSp singleton;

    /**
     * Runs only once, from getSingleton, so App.getContext() must already be usable the first time
     * any caller asks for the instance.
     */
    private UserLoginSp() {
        preference = SP.getPreference(App.getContext(), "sugar_user");
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UserLoginSp getSingleton() {
        if (singleton == null) {
            singleton = new UserLoginSp();
        }
        return singleton;
    }

    public SharedPreferences getPreference() {
        return preference;
    }

    public void saveToken(String token) {
        SP.putString(preference, "token", token);
    }

    public String readToken() {
        return SP.getString(preference, "token", null);
    }

    public void saveRyToken(String token) {
        SP.putString(preference, "ryToken", token);
    }

    public String readRyToken() {
        return SP.getString(preference, "ryToken", null);
    }

    public void saveSex(int sex) {
        SP.putInt(preference, "sex", sex);
    }

    /**
     * A stored 0, or no stored value at all, gives true, while any other value (for example 1)
     * gives false.
     */
    public boolean readIsBoy() {
        return SP.getInt(preference, "sex", 0) == 0;
    }

    public void saveUserId(String userId) {
        SP.putString(preference, "userId", userId);
    }

    public String readUserId() {
        return SP.getString(preference, "userId", "");
    }

    /**
     * The status is kept only when userId equals SugarConst.USER_USERID; for any other id, -1 is
     * written instead, the same value readVIPStatus falls back to when the key is missing.
     */
    public void saveVIPStatus(String userId, int status) {
        if (SugarConst.USER_USERID.equals(userId)) {
            SP.putInt(preference, "VipStatus2", status);
        } else {
            SP.putInt(preference, "VipStatus2", -1);
        }
    }

    public int readVIPStatus() {
        return SP.getInt(preference, "VipStatus2", -1);
    }

    public void saveVIPTime(String time) {
        SP.putString(preference, "VIPTime", time);
    }

    public String readVIPTime() {
        return SP.getString(preference, "VIPTime", null);
    }

    public void saveInfoPercent(String percent) {
        SP.putString(preference, "infoPercent", percent);
    }

    public String readInfoPercent() {
        return SP.getString(preference, "infoPercent", null);
    }

    public void saveName(String name) {
        SP.putString(preference, "name", name);
    }

    public String readName() {
        return SP.getString(preference, "name", null);
    }

    public void saveAvatar(String path) {
        SP.putString(preference, "avatar", path);
    }

    public String readAvatar() {
        return SP.getString(preference, "avatar", null);
    }

    /**
     * Each type gets its own key, so type 3 is kept under "settingSwitch_3".
     */
    public void saveSettingSwitch(int type, int on) {
        SP.putInt(preference, "settingSwitch_" + type, on);
    }

    /**
     * Only a stored 1 counts as on; a missing key reads as 0, which is off.
     */
    public boolean readSettingSwitchIsOpenHide(int type) {
        return SP.getInt(preference, "settingSwitch_" + type, 0) == 1;
    }

    /**
     * A null object returns early and leaves any earlier saved value in place.
     */
    public void saveCountryName(JSONObject obj) {
        if (obj == null)
            return;
        SP.putString(preference, "countryName", obj.toJSONString());
    }

    public JSONObject readCountryName() {
        // A missing key falls back to "{}", so an empty JSONObject comes back when nothing was
        // saved, and null only when the stored text is empty.
        String json = SP.getString(preference, "countryName", "{}");
        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json);
    }

    public void saveProvinceName(JSONObject obj) {
        if (obj == null)
            return;
        SP.putString(preference, "provinceName", obj.toJSONString());
    }

    public JSONObject readProvinceName() {
        String json = SP.getString(preference, "provinceName", "{}");
        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json);
    }

    public void saveCityName(JSONObject obj) {
        if (obj == null)
            return;
        SP.putString(preference, "city", obj.toJSONString());
    }

    public JSONObject readCityName() {
        String json = SP.getString(preference, "city", "{}");
        return TextUtils.isEmpty(json) ? null : JSONObject.parseObject(json);
    }

    public void saveCountryId(String id) {
        SP.putString(preference, "countryId", id);
    }

    public int readCountryId() {
        // -1 is passed to NumberUtils.toInt as the fallback for the case where no id string was
        // saved.
        return NumberUtils.toInt(SP.getString(preference, "countryId", null), -1);
    }

    public void saveProvinceId(String id) {
        SP.putString(preference, "provinceId", id);
    }

    public int readProvinceId() {
        return NumberUtils.toInt(SP.getString(preference, "provinceId", null), -1);
    }

    public void saveCityId(String id) {
        SP.putString(preference, "cityId", id);
    }

    public int readCityId() {
        return NumberUtils.toInt(SP.getString(preference, "cityId", null), -1);
    }
}

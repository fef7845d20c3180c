package com.fennonia.commot.dp;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.App;
import com.fennonia.commot.utils.SPUtils;

public class UserSp {

    private static UserSp singleton;
    private final SharedPreferences preference;

    private UserSp() {
        this.preference = SPUtils.getPreference(App.getContext(), "sugar_user");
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
        SPUtils.putString(preference, "token", value);
    }

    public String readToken() {
        return SPUtils.getString(preference, "token", null);
    }


    public void saveRyToken(String value) {
        SPUtils.putString(preference, "ryToken", value);
    }

    public String readRyToken() {
        return SPUtils.getString(preference, "ryToken", null);
    }


    public void saveSex(int value) {
        SPUtils.putInt(preference, "sex", value);
    }

    public boolean readIsBoy() {
        return SPUtils.getInt(preference, "sex", 0) == 0;
    }


    public void saveUserId(String value) {
        SPUtils.putString(preference, "userId", value);
    }

    public String readUserId() {
        return SPUtils.getString(preference, "userId", null);
    }


    public void saveVIPStatus(int value) {
        SPUtils.putInt(preference, "VipStatus", value);
    }

    public int readVIPStatus() {
        return SPUtils.getInt(preference, "VipStatus", -1);
    }

    //会员到期时间
    public void saveVIPTime(String value) {
        SPUtils.putString(preference, "VIPTime", value);
    }

    public String readVIPTime() {
        return SPUtils.getString(preference, "VIPTime", null);
    }


    //资料完整度
    public void saveInfoPercent(String value) {
        SPUtils.putString(preference, "infoPercent", value);
    }

    public String readInfoPercent() {
        return SPUtils.getString(preference, "infoPercent", null);
    }


    public void saveName(String value) {
        SPUtils.putString(preference, "name", value);
    }

    public String readName() {
        return SPUtils.getString(preference, "name", null);
    }


    public void saveAvatar(String value) {
        SPUtils.putString(preference, "avatar", value);
    }

    public String readAvatar() {
        return SPUtils.getString(preference, "avatar", null);
    }


    /**
     * 保存「隐私设置」开关的状态
     */
    public void saveSettingSwitch(int switchType, int value) {
        SPUtils.putInt(preference, "settingSwitch_" + switchType, value);
    }

    /**
     * 获取「隐私设置」开关的状态,只获取隐藏状态
     */
    public boolean readSettingSwitchIsOpenHide(int switchType) {
        return SPUtils.getInt(preference, "settingSwitch_" + switchType, 0) == 1;
    }

    public void saveCountryName(JSONObject value) {
        if (value == null) {
            return;
        }
        SPUtils.putString(preference, "countryName", value.toJSONString());
    }

    public JSONObject readCountryName() {
        String str = SPUtils.getString(preference, "countryName", "{}");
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
        SPUtils.putString(preference, "provinceName", value.toJSONString());
    }

    public JSONObject readProvinceName() {
        String str = SPUtils.getString(preference, "provinceName", "{}");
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
        SPUtils.putString(preference, "city", value.toJSONString());
    }

    public JSONObject readCityName() {
        String str = SPUtils.getString(preference, "city", "{}");
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return JSONObject.parseObject(str);
        }
    }
}

/*
 * Collects device identity and this app's version. The device data comes from the secure Android
 * ID and the build constants, and getPhoneInfo packs it into ordered JSON text. The version
 * getters share getPackageInfo and fall back to 0 or an empty string when the lookup fails.
 */
package com.fennonia.commot.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

/**
 * 设备与应用版本信息
 */
public class PhoneUtils {

    public static String getMobileId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID becomes "", so callers always get a string.
        return id == null ? "" : id;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 设备信息 JSON：品牌、型号、系统版本、设备 ID
     */
    public static String getPhoneInfo(Context context) {
        // The true flag keeps insertion order, so the text always lists brand, model,
        // systemVersion, sdkInt, deviceId in that order.
        JSONObject info = new JSONObject(true);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("deviceId", getMobileId(context));
        return info.toJSONString();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the int versionCode field of the installed package.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 fetch only the basic package info, which includes both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}

/*
 * Static helpers over SharedPreferences opened in MODE_PRIVATE. Strings, ints and longs each have
 * a Context overload, which opens the fixed "sugar" file through get. That overload hands off to a
 * SharedPreferences overload, so a file obtained from getPreference can use the same methods.
 * Booleans have only the Context form. Every put saves with apply, which updates the in-memory
 * values at once and writes to disk in the background, so a read right after a put sees the new
 * value.
 */
package com.fennonia.commot.dp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写；Context 版本使用应用默认的 "sugar" 文件
 */
public class SP {

    private static final String NAME = "sugar";

    /**
     * Android returns the same SharedPreferences instance for a given name, so calling this
     * repeatedly is cheap.
     */
    public static SharedPreferences getPreference(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences get(Context context) {
        return getPreference(context, NAME);
    }

    public static String getString(Context context, String key, String def) {
        return getString(get(context), key, def);
    }

    /**
     * def comes back when the key is absent. A value of another type stored under the key throws
     * ClassCastException.
     */
    public static String getString(SharedPreferences sp, String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        putString(get(context), key, value);
    }

    public static void putString(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return getInt(get(context), key, def);
    }

    /**
     * As with strings, def is returned for a missing key, and a value stored with another type
     * throws ClassCastException.
     */
    public static int getInt(SharedPreferences sp, String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(get(context), key, value);
    }

    public static void putInt(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return getLong(get(context), key, def);
    }

    /**
     * def is returned for a missing key, and an int stored under the key is not widened; it throws
     * ClassCastException instead.
     */
    public static long getLong(SharedPreferences sp, String key, long def) {
        return sp.getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        putLong(get(context), key, value);
    }

    public static void putLong(SharedPreferences sp, String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

}

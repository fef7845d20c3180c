/*
 * Error and info logging gated by the SugarConst.log flag; String.valueOf turns a null message
 * into the text "null".
 */
package com.fennonia.commot.utils;

import android.util.Log;

import com.fennonia.app.SugarConst;

/**
 * 日志，仅在 SugarConst.log 打开时输出
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        if (SugarConst.log) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (SugarConst.log) Log.i(tag, String.valueOf(msg));
    }

}

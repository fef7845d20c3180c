/*
 * Reads and sets screen brightness on a 0-255 scale, mapping it to and from the window attribute's
 * 0-1 float.
 */
package com.fennonia.commot.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度（0-255）
 */
public class BrightnessTools {

    public static int getScreenBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system, so the system setting is
        // read instead, defaulting to 255; a window value of 0.5 gives 127.
        if (window >= 0) return (int) (window * 255);
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 只改当前窗口的亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped, then scaled: 300 becomes 1.0 and 128 about 0.502.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

}

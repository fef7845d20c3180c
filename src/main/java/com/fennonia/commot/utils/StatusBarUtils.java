/*
 * Screen width, full screen height and status-bar height, all in pixels.
 */
package com.fennonia.commot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class StatusBarUtils {

    public static int getScreenWidth(Context context) {
        // widthPixels follows the current configuration, so it swaps with height on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, giving the full panel height.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The framework dimension is looked up by name; 0 is returned if it is not found.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

}

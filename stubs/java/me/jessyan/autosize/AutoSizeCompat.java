/* Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: rescales the DisplayMetrics so
   that the design size (in dp) spans the screen width, or height. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public class AutoSizeCompat {
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (resources == null || sizeInDp <= 0) return;
        DisplayMetrics dm = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int base = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (base <= 0) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float density = base / sizeInDp;
        float fontScale = config.isExcludeFontScale() || system.density == 0 ? 1f : system.scaledDensity / system.density;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
        if (config.isLog()) {
            Log.d("AutoSize", "density = " + density + ", densityDpi = " + dm.densityDpi + ", scaledDensity = " + dm.scaledDensity);
        }
    }
}

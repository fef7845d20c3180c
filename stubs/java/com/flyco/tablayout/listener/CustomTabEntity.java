/* Stand-in for FlycoTabLayout (com.flyco.tablayout, the Drawable-icon variant the app uses), which no registry serves: one tab's icons. */
package com.flyco.tablayout.listener;

import android.graphics.drawable.Drawable;

public interface CustomTabEntity {
    Drawable getTabSelectedIcon();

    Drawable getTabUnselectedIcon();
}

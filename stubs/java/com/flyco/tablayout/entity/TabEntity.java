/* Stand-in for FlycoTabLayout (com.flyco.tablayout, the Drawable-icon variant the app uses), which no registry serves: a tab given its selected and unselected icons. */
package com.flyco.tablayout.entity;

import android.graphics.drawable.Drawable;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    private final Drawable selectedIcon;
    private final Drawable unselectedIcon;

    public TabEntity(Drawable selectedIcon, Drawable unselectedIcon) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public Drawable getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Drawable getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

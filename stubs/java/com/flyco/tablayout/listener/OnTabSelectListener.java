/* Stand-in for FlycoTabLayout (com.flyco.tablayout, the Drawable-icon variant the app uses), which no registry serves: told when a tab is tapped. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

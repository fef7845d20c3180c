/*
 * Vertical list layout whose scrolling a caller can switch off at run time. While it is off, the
 * list takes no vertical touch scrolling.
 */
package com.fennonia.widget.sys.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class NoScrollLinearManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollLinearManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so enabling scrolling never lets a horizontal manager scroll
        // vertically.
        return scrollEnabled && super.canScrollVertically();
    }
}

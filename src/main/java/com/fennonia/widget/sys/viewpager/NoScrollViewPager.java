/*
 * Both touch handlers return false unless swiping is on, so by default the pager never takes a
 * drag and touches go to its pages. setCurrentItem still changes pages.
 */
package com.fennonia.widget.sys.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages only through setCurrentItem unless swiping is turned on.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Off by default; it must be enabled for finger paging.
     */
    private boolean scrollable;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}

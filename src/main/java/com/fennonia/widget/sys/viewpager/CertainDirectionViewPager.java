/*
 * Runs every touch through one check, for both intercepting and handling. A down event records
 * where the gesture started and rearms the listener. Each later move on the chosen page is then
 * allowed or refused by the sign of its distance from that start. Refusing in intercept leaves the
 * events to the children, and refusing in onTouchEvent keeps the pager from paging.
 */
package com.fennonia.widget.sys.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, on the intercept page, only lets the finger page in the allowed direction
 * (left = back to lower pages, right = on to higher pages). A blocked swipe notifies the
 * listener once per gesture. An intercept index of -1 allows everything.
 */
public class CertainDirectionViewPager extends ViewPager {

    public enum SwipeDirection {
        /**
         * none refuses both directions on the intercept page; all turns the check off.
         */
        all, left, right, none
    }

    public interface OnCertainDirectionListener {
        void onCertainDirection();
    }

    private SwipeDirection direction = SwipeDirection.all;
    private int needInterceptIndex = -1;
    private OnCertainDirectionListener listener;
    private float downX;
    private boolean notified;

    public CertainDirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    public void setNeedInterceptIndex(int needInterceptIndex) {
        this.needInterceptIndex = needInterceptIndex;
    }

    public void setOnCertainDirectionListener(OnCertainDirectionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAllowed(ev) && super.onTouchEvent(ev);
    }

    private boolean isAllowed(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            notified = false;
            return true;
        }
        // Other pages and direction all pass unchanged, and so do up, cancel and pointer events.
        if (needInterceptIndex < 0 || getCurrentItem() != needInterceptIndex || direction == SwipeDirection.all) {
            return true;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float dx = ev.getX() - downX;
        // No horizontal movement yet counts as allowed.
        if (dx == 0) return true;
        // A finger moving right leads back toward the lower pages.
        boolean toLower = dx > 0;
        // With left allowed, a move 30 px to the left gives dx -30 and is refused. none refuses
        // every direction.
        boolean allowed = direction == SwipeDirection.left ? toLower : direction == SwipeDirection.right && !toLower;
        // The flag is cleared on each down, so the listener fires at most once per gesture,
        // however many moves are refused.
        if (!allowed && !notified) {
            notified = true;
            if (listener != null) listener.onCertainDirection();
        }
        return allowed;
    }
}

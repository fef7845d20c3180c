/*
 * Row that lays all visible children side by side: the first child fills the row's width and sets
 * its height, and the rest sit after it, off to the right. Swiping scrolls the whole row
 * horizontally between 0 and the summed menu width, and on release the row snaps fully open or
 * closed. The static openedView holds the single open row across all instances. A touch down on
 * any other row closes that row, and the reference is cleared when its row closes or is detached.
 * Children still receive taps until a horizontal move passes the touch slop.
 */
package com.fennonia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row whose first child is the content and whose other children form a menu to its right,
 * revealed by swiping left. Opening one row closes the row opened before.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Shared by every instance; it is set only when a row snaps open, and cleared by smoothClose
     * or onDetachedFromWindow of that same row.
     */
    private static SwipeMenuLayout openedView;
    private final int touchSlop;
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Recomputed on each measure, because menu children may have changed visibility or size.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Only the first child sets the row height; if it is GONE, the height stays 0.
            if (i == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height));
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        // A second pass runs after the height is known, so menu children can be sized to the row
        // height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // && binds tighter than ||, so MATCH_PARENT always gets the exact row height, and
            // WRAP_CONTENT gets it only when that height is positive; other heights follow the
            // parent spec.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    lp.height == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.WRAP_CONTENT && height > 0
                            ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                            : getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            // Margins count toward the menu width; for example, two 80 px buttons with no margins
            // allow a scroll of up to 160.
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right, so with a 1080 px content child and no margins the
        // menu starts at x = 1080, outside the visible area until scrolled.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            child.layout(left, lp.topMargin, left + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
            x = left + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded here as well as in onTouchEvent, because
                // onTouchEvent only sees ACTION_DOWN when no child consumes it.
                downX = lastX = ev.getX();
                dragging = false;
                // Touching any other row closes the row left open before.
                if (openedView != null && openedView != this) openedView.quickClose();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked; once it passes the slop, the row takes the
                // gesture and stops the parent from intercepting, so a scrolling list will not
                // take over.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Coordinates exclude the scroll, so with width 1080 and the menu open by 160, an
                // up left of x = 920 lands on the content, which closes the row and consumes the
                // tap instead of passing it to the content.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which increases the scroll and reveals
                // more of the menu.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                // The scroll is clamped to 0..menuWidth, so the row can never show past the menu
                // or move right of its rest position.
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no drag on a closed row counts as a click on the row itself.
                if (!dragging && getScrollX() == 0) performClick();
                // Integer division sets the snap point: with menuWidth 160, a scroll of 81 or more
                // snaps open and 80 or less closes.
                if (getScrollX() > menuWidth / 2) {
                    scrollTo(menuWidth, 0);
                    openedView = this;
                } else {
                    smoothClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Jumps straight to the closed position with no animation, and releases the shared reference
     * if this row holds it.
     */
    private void smoothClose() {
        scrollTo(0, 0);
        if (openedView == this) openedView = null;
    }

    /**
     * Public so another row can close this one through openedView.
     */
    public void quickClose() {
        smoothClose();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row releases the static reference and resets its scroll, so it shows closed
        // if it is attached again.
        if (openedView == this) openedView = null;
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every path yields MarginLayoutParams, because onMeasure and onLayout cast children's
        // params to that type; checkLayoutParams makes other params go through the conversion
        // below.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}

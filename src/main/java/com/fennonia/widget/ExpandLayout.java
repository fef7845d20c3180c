/*
 * Switches its height between two stored values by rewriting its own layout params. Expanded uses
 * viewHeight, or WRAP_CONTENT when no positive height has been set; collapsed uses minHeight. The
 * setters only store values, which take effect at the next initExpand, expand or collapse. The
 * state starts expanded.
 */
package com.fennonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Container that shows either its full content height or a collapsed minimum height.
 */
public class ExpandLayout extends FrameLayout {

    private int viewHeight;
    private int minHeight;
    private boolean expand = true;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void initExpand(boolean isExpand) {
        expand = isExpand;
        applyHeight();
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        initExpand(true);
    }

    public void collapse() {
        initExpand(false);
    }

    private void applyHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, nothing is applied, but the flag is already stored; a
        // later call applies it.
        if (params == null) return;
        // With viewHeight 0 and minHeight 120, expanding gives WRAP_CONTENT and collapsing gives
        // 120 px.
        params.height = expand ? (viewHeight > 0 ? viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT) : minHeight;
        // Changing the params in place does not trigger a relayout; setting them back requests
        // one.
        setLayoutParams(params);
    }
}

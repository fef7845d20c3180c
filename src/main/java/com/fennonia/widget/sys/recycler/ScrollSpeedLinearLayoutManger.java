/*
 * Linear layout whose smooth scrolls take about twice as long as usual, because the scroller
 * spends 50 ms per inch instead of LinearSmoothScroller's default 25 ms.
 */
package com.fennonia.widget.sys.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls run slower than the default.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, at 320 dpi this is 50 / 320 = 0.15625 ms per pixel, so a 640 px
                // scroll takes 100 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        // A fresh scroller is built on each call, so each call's scroll runs toward its own target
        // position.
        startSmoothScroll(scroller);
    }
}

/*
 * Replaces the height limit with a very large AT_MOST spec, so the list lays out every item and
 * takes their full height.
 */
package com.fennonia.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that measures all its items, for use inside scrolling parents.
 */
public class AllRecyclerView extends RecyclerView {

    public AllRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifted right by two because MeasureSpec keeps the mode in the top two bits of the int.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}

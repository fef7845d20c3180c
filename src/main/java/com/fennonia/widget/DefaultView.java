/*
 * Loading placeholder that inflates eight item_default_load rows on the first start(). Later
 * start() calls reuse those rows and only make the view visible. stop() hides the view without
 * removing anything.
 */
package com.fennonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fennonia.databinding.ItemDefaultLoadBinding;

/**
 * Placeholder list of grey item_default_load rows shown while a list loads.
 */
public class DefaultView extends LinearLayout {

    private static final int ROWS = 8;

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void start() {
        // Inflating only when the view has no children keeps repeated start() calls from stacking
        // extra rows.
        if (getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < ROWS; i++) {
                ItemDefaultLoadBinding.inflate(inflater, this, true);
            }
        }
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}

/*
 * A click listener base that ignores any click arriving less than 500 ms after the last accepted
 * one, and forwards the rest to onOverClick.
 */
package com.fennonia.ui.listener;

import android.view.View;

public abstract class OnClickListenerEx implements View.OnClickListener {
    /**
     * Static, so the 500 ms window is shared by every instance across the whole app.
     */
    private static long lastTime;

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - lastTime >= 500) {
            lastTime = System.currentTimeMillis();
            onOverClick(view);
        }
    }

    public abstract void onOverClick(View view);
}

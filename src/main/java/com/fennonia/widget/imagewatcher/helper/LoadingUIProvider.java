/*
 * Supplies the photo viewer's loading indicator: one centred ProgressBar that start and stop
 * simply show and hide, so the same view serves every load.
 */
package com.fennonia.widget.imagewatcher.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fennonia.widget.imagewatcher.ImageWatcher;

/**
 * Centred spinner shown while a photo loads.
 */
public class LoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts gone, so nothing spins before start is called.
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(View loadView) {
        loadView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop(View loadView) {
        loadView.setVisibility(View.GONE);
    }
}

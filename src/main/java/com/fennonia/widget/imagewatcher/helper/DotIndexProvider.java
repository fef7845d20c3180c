/*
 * Supplies ImageWatcher's page indicator: initialView creates an IndicatorView pinned to the
 * bottom centre, and onPageChanged forwards each page change to it. The initLayout flag makes the
 * first change after initialView build the dots from the URI list, and later changes only
 * re-highlight them, so initialView must run first.
 */
package com.fennonia.widget.imagewatcher.helper;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fennonia.widget.imagewatcher.ImageWatcher;

import java.util.List;

public class DotIndexProvider implements ImageWatcher.IndexProvider {

    private IndicatorView indicatorView;
    private boolean initLayout;

    @Override
    public View initialView(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(layoutParams);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Bottom margin of 20 dp in pixels, e.g. density 3 gives 60.5, truncated to 60.
        layoutParams.setMargins(0, 0, 0, (int) (20 * dm.density + 0.5));

        // Cleared so a freshly created indicator gets its dots built on the next page change.
        initLayout = false;
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher watcher, int position, List<Uri> uris) {
        if (!initLayout) {
            initLayout = true;
            indicatorView.reset(uris, position);
        } else {
            indicatorView.select(uris, position);
        }
    }

}

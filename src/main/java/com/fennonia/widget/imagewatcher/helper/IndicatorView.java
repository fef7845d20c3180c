/*
 * Draws a horizontal row of small ImageView dots that marks the current page. reset rebuilds the
 * row from scratch, and select only swaps drawables on existing dots, so select does nothing until
 * a reset has made dots. The URI overloads choose a separate drawable pair for each URI starting
 * with "BannerBlur"; the int overloads use resource ids from the caller. Fewer than two items give
 * no dots.
 */
package com.fennonia.widget.imagewatcher.helper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennonia.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {

    /**
     * Dots in display order; index i matches item i of the last reset.
     */
    private final List<ImageView> dotList = new ArrayList<>();
    private final int size;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Dot side of 6 dp in pixels, e.g. density 2.75 gives 16.5 + 0.5 = 17; it also sets the
        // left padding and the gap after each dot.
        size = (int)(6 * dm.density + 0.5);

        setPadding(size, 0, 0, 0);
    }

    public void reset(int count, int position, int normal, int focus) {
        if (count < 0) count = 0;
        // A position equal to count matches no dot, so every dot then shows its normal drawable.
        if (position > count) position = count;

        dotList.clear();
        // Dropped from both the list and the layout so the two stay in step.
        removeAllViewsInLayout();

        LinearLayout.LayoutParams layoutParams;
        // With one item or none the row stays empty.
        if (count > 1) {
            // This single LayoutParams instance is shared by every dot.
            layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, size, 0);

            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(i == position? focus: normal);
                dotList.add(imageView);
                addView(imageView);
            }
        }
    }

    public void select(int position, int normal, int focus) {
        if (dotList.size() == 0) return;
        // Wraps positions past the end, e.g. with 5 dots, position 7 highlights dot 2.
        position = position % dotList.size();

        for (int i = 0; i < dotList.size(); i++) {
            dotList.get(i).setImageResource(i == position? focus: normal);
        }
    }

    public void reset(List<Uri> uris, int position) {
        int count = uris.size();
        if (count < 0) count = 0;
        if (position > count) position = count;

        dotList.clear();
        removeAllViewsInLayout();

        LinearLayout.LayoutParams layoutParams;
        if (count > 1) {
            layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, size, 0);

            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);

                boolean isImageBlur = uris.get(i).toString().startsWith("BannerBlur");
                int normal = isImageBlur ? R.drawable.ic_zhuye_simi : R.drawable.banner_unlock_indicator;
                int focus = isImageBlur ? R.drawable.ic_zhuye_simi_s : R.drawable.banner_unlock_indicator_s;
                // The current dot takes the focus variant of its own pair, so a marked item keeps
                // the marked style while selected.
                normal = i == position ? focus : normal;

                imageView.setImageResource(normal);
                dotList.add(imageView);
                addView(imageView);
            }
        }
    }

    public void select(List<Uri> uris, int position) {
        if (dotList.size() == 0) return;
        position = position % dotList.size();

        for (int i = 0; i < dotList.size(); i++) {

            ImageView view = dotList.get(i);
            // Expects uris to be at least as long as the dot list built by the last reset.
            boolean isImageBlur = uris.get(i).toString().startsWith("BannerBlur");
            int normal = isImageBlur ? R.drawable.ic_zhuye_simi : R.drawable.banner_unlock_indicator;
            int focus = isImageBlur ? R.drawable.ic_zhuye_simi_s : R.drawable.banner_unlock_indicator_s;
            normal = i == position ? focus : normal;
            view.setImageResource(normal);
        }
    }

}

/*
 * Connects an Activity to a SwipeBackLayout. onActivityCreate clears the window background and
 * inflates the layout, and onPostCreate moves the activity's content into it. On each left-edge
 * touch reported by the layout, the activity is made translucent so whatever lies beneath can show
 * while the page is dragged.
 */
package com.fennonia.base.activity.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.fennonia.databinding.SwipebackLayoutBinding;

/**
 * 滑动返回：把 Activity 的内容放进 SwipeBackLayout
 */
public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        // A transparent window and no decor background mean the area uncovered by the drag is not
        // painted over.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = SwipebackLayoutBinding.inflate(LayoutInflater.from(activity)).getRoot();
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                Utils.convertActivityToTranslucent(activity);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    /**
     * Must run after onActivityCreate, which creates swipeBackLayout, and after the content view
     * is set, since attaching moves the decor view's first child.
     */
    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}

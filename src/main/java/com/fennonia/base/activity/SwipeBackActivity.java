/*
 * Adds swipe-to-go-back to every subclass whose local class name does not contain MainActivity, by
 * setting up a helper before the parent onCreate runs. The helper is finished in onPostCreate, and
 * the remaining methods act on its layout only when one exists, so excluded screens get no-ops and
 * a null layout. Finishing by swipe first makes the window translucent; the scroll listener
 * switches it back once the layout is idle at its start.
 */
package com.fennonia.base.activity;

import android.os.Bundle;
import android.util.Log;

import com.fennonia.base.activity.swipeback.SwipeBackActivityBase;
import com.fennonia.base.activity.swipeback.SwipeBackActivityHelper;
import com.fennonia.base.activity.swipeback.SwipeBackLayout;
import com.fennonia.base.activity.swipeback.Utils;

public abstract class SwipeBackActivity extends ToolbarBaseActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created before super.onCreate, so it exists before the base onCreate calls
        // setContentLayout and the other hooks.
        if (!getLocalClassName().contains("MainActivity")) {
            mHelper = new SwipeBackActivityHelper(this);
            mHelper.onActivityCreate();

            // 左侧边缘滑动
            getSwipeBackLayout().setEdgeTrackingEnabled(1);
            getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
                @Override
                public void onScrollStateChange(int state, float scrollPercent) {
                    // 空闲且已回到原位
                    if (state == 0 && scrollPercent == 0) {
                        // Undoes the translucent switch made by scrollToFinishActivity.
                        Utils.convertActivityFromTranslucent(SwipeBackActivity.this);
                    }
                    Log.i("SwipeBackActivity", "onScrollStateChange: " + state + "    " + scrollPercent);
                }

                @Override
                public void onEdgeTouch(int edgeFlag) {
                    Log.i("SwipeBackActivity", "onEdgeTouch: " + edgeFlag);
                }

                @Override
                public void onScrollOverThreshold() {
                    Log.i("SwipeBackActivity", "onScrollOverThreshold: ");
                }
            });
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mHelper != null) {
            mHelper.onPostCreate();
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Null for excluded screens, which is why the callers below check it.
        if (mHelper == null) {
            return null;
        }
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }


    @Override
    public void scrollToFinishActivity() {
        if (getSwipeBackLayout() != null) {
            Log.i("SwipeBackActivity", "scrollToFinishActivity");
            // The window is made translucent before the scroll starts; the listener switches it
            // back when the layout returns to rest at zero.
            Utils.convertActivityToTranslucent(this);
            getSwipeBackLayout().scrollToFinishActivity();
        }
    }
}

/*
 * Watches the activity's content view for layout passes and, when the bottom of the visible window
 * moves, estimates the keyboard height. It then either reports that height to a listener or
 * shrinks the content child to the visible height. assistActivity is the only way in: the
 * constructor hooks a global layout listener on the first child of android.R.id.content. Each pass
 * compares the new visible bottom with the one kept in usableHeightPrevious, so repeated passes
 * with no change do nothing. The instance is referenced only by that registered listener.
 */
package com.fennonia.commot.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式状态栏下 adjustResize 无效的修正：键盘弹出时缩小内容区，
 * 或者把键盘高度交给 listener 由页面自己处理
 */
public class AndroidBug5497Workaround {

    public interface OnKeyboardListener {
        void onKeyboard(int keyboardHeight);
    }

    private final View childOfContent;
    private final OnKeyboardListener listener;
    /**
     * Last visible bottom seen; it starts at 0, so the first layout pass always goes on to
     * measure.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        assistActivity(activity, null);
    }

    public static void assistActivity(Activity activity, OnKeyboardListener listener) {
        if (activity == null) return;
        new AndroidBug5497Workaround(activity, listener);
    }

    private AndroidBug5497Workaround(Activity activity, OnKeyboardListener listener) {
        this.listener = listener;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // setContentView must already have run; with no child, getChildAt(0) gives null and the
        // next line throws.
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used rather than the frame's height, so space taken by the status bar
        // at the top is not counted as lost.
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) return;
        usableHeightPrevious = usableHeightNow;
        int rootHeight = childOfContent.getRootView().getHeight();
        int heightDifference = rootHeight - usableHeightNow;
        // Differences up to a quarter of the root height count as no keyboard: with a 2000 px
        // root, bottom 1400 gives 600 > 500, a keyboard of 600, while bottom 1900 gives 100,
        // treated as 0.
        int keyboardHeight = heightDifference > rootHeight / 4 ? heightDifference : 0;
        if (listener != null) {
            listener.onKeyboard(keyboardHeight);
            // When a listener is set, the layout is left untouched and the page moves its own
            // views.
            return;
        }
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // Pinned to the visible bottom while the keyboard shows, and back to MATCH_PARENT once it
        // hides.
        params.height = keyboardHeight > 0 ? usableHeightNow : ViewGroup.LayoutParams.MATCH_PARENT;
        childOfContent.requestLayout();
    }

}

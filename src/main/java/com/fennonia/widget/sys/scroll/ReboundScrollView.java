/*
 * Moves its only child with translationY instead of scrolling when a drag goes past the top or
 * bottom. On up or cancel it animates the child back over 200 ms. While the child is shifted, move
 * events are consumed, so the ScrollView does not scroll at the same time.
 */
package com.fennonia.widget.sys.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be dragged past either end by half the finger distance and
 * springs back on release.
 */
public class ReboundScrollView extends ScrollView {

    private float lastY;
    private boolean overDragging;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // With no child there is nothing to shift, so plain ScrollView behaviour applies.
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the previous event, not from the down event, so each move adds
                // only its own step.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = content.getTranslationY();
                if (overDragging || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    translation += dy / 2;
                    // Stops the pull from crossing to the other side. At the top, 40 px down gives
                    // 20, then 60 px up gives -10; that value is reset to 0 and ends
                    // over-dragging, so scrolling resumes. When the content fits, both ends hold
                    // and it may move either way.
                    if ((atTop && translation < 0 && !atBottom) || (atBottom && translation > 0 && !atTop)) {
                        translation = 0;
                    }
                    overDragging = translation != 0;
                    content.setTranslationY(translation);
                    if (overDragging) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overDragging) {
                    overDragging = false;
                    content.animate().translationY(0).setDuration(200).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

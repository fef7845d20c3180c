/*
 * A FrameLayout that stores a checked flag, reports it as state_checked in its own drawable state
 * and passes it to its first child through setSelected. TagFlowLayout puts one tag view inside
 * each instance and drives it through setChecked.
 */
package com.fennonia.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Checkable frame around one tag; the tag view mirrors its checked state for selectors.
 */
public class TagView extends FrameLayout implements Checkable {

    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved, because mergeDrawableStates needs room in the array for
        // state_checked.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(states, CHECK_STATE);
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns early when nothing changes, which avoids a redundant selected call and state
        // refresh.
        if (this.checked != checked) {
            this.checked = checked;
            // Needs the child to be added already, since it reads child 0.
            getTagView().setSelected(checked);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}

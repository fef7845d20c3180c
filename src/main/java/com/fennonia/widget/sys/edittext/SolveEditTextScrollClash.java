/*
 * While a finger is on the given EditText and its text can still scroll either way, asks the
 * parent not to intercept the touches. When the gesture ends, the parent may intercept again.
 */
package com.fennonia.widget.sys.edittext;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line EditText inside a scrolling parent scroll its own text first.
 */
public class SolveEditTextScrollClash implements View.OnTouchListener {

    private final EditText editText;

    public SolveEditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == editText && (editText.canScrollVertically(1) || editText.canScrollVertically(-1))) {
            boolean release = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            // The argument is true during the gesture and false on up or cancel. Returning false
            // below still lets the EditText handle the touch itself.
            view.getParent().requestDisallowInterceptTouchEvent(!release);
        }
        return false;
    }
}

package com.fennonia.widget.systemView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that can recolour or resize a part of its text.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours chars start..end-1 of the current text. */
    public void textColor(int color, int start, int end) {
        SpannableString ss = new SpannableString(getText());
        end = Math.min(end, ss.length());
        if (start < 0 || start >= end) return;
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }

    /** Sets text and shows chars start..end-1 at sizeDp. */
    public void textSize(String text, int sizeDp, int start, int end) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        end = Math.min(end, ss.length());
        if (start >= 0 && start < end) {
            ss.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ss);
    }
}

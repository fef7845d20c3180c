package com.fennonia.widget.sys.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import io.rong.callkit.util.MyTextDrawable;

/**
 * MyTextDrawable (sized compound drawables) that can also style a part of its text.
 */
public class TextDrawable extends MyTextDrawable {

    private final int textRes;

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
    }

    /** Reloads the text resource of the layout after the app language changes, as AppTextView does. */
    public void updateLanguage() {
        if (textRes != 0) setText(textRes);
    }

    /** Sets text with chars start..end-1 in the given colour and size spans. */
    public void setSpan(String text, int start, int end, ForegroundColorSpan colorSpan, AbsoluteSizeSpan sizeSpan) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        end = Math.min(end, ss.length());
        if (start >= 0 && start < end) {
            if (colorSpan != null) ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizeSpan != null) ss.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(ss);
    }

    /** Shows chars start..end-1 of the current text at sizeDp. */
    public void textSize(int sizeDp, int start, int end) {
        SpannableString ss = new SpannableString(getText());
        end = Math.min(end, ss.length());
        if (start < 0 || start >= end) return;
        ss.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }
}

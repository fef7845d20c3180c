package com.fennonia.widget.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that remembers its text and hint resources so ViewUtil can reload them after the
 * app language changes.
 */
public class AppTextView extends AppCompatTextView {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private int textRes;
    private int hintRes;

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) return;
        textRes = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        hintRes = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
    }

    public void updateLanguage() {
        if (textRes != 0) setText(textRes);
        if (hintRes != 0) setHint(hintRes);
    }
}

package com.fennonia.widget.sys.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose callers limit length by display width: a non-ASCII char counts 2, others 1.
 */
public class LimitLengthEdit extends AppCompatEditText {

    public LimitLengthEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getTextLength(String text) {
        if (text == null) return 0;
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}

/*
 * EditText used from layouts. setPrice switches it to a decimal keypad and installs a filter that
 * checks each edit against the whole text it would produce.
 */
package com.fennonia.widget.systemView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the field into an amount input: digits with at most one point and two decimals. */
    public void setPrice() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would read after the edit: the kept start, the new chars and
            // the kept end.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            if (result.startsWith(".")) return "";
            int point = result.indexOf('.');
            // For 12.3 plus 4, the result 12.34 passes. Adding 5 would give three decimals, so
            // returning empty drops the input, while returning null keeps it.
            if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > 2)) {
                return "";
            }
            return null;
        }});
    }
}

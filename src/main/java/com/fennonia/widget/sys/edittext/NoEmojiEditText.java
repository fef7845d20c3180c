/*
 * Keeps one shared emoji filter at the end of the view's filter list, whatever filter arrays are
 * set later, so typed or pasted emoji-like characters are removed before they reach the text.
 */
package com.fennonia.widget.sys.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that drops emoji; the filter is kept when callers set their own filters.
 */
public class NoEmojiEditText extends AppCompatEditText {

    /**
     * Drops each char of type surrogate or other-symbol, the zero-width joiner, and the variation
     * selectors FE00 to FE0F. Returns null when nothing was dropped, which keeps the input as it
     * is. Otherwise it rebuilds the text from the first dropped char on: "ab", an emoji, then "c"
     * becomes "abc".
     */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                    || c == 0x200D || (c >= 0xFE00 && c <= 0xFE0F);
            if (emoji) {
                if (builder == null) builder = new StringBuilder(source.subSequence(start, i));
            } else if (builder != null) {
                builder.append(c);
            }
        }
        return builder == null ? null : builder.toString();
    };

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sends the filters present after construction through the override below, so the emoji
        // filter is in place from the start.
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter filter : filters) {
            // Compared by identity, so setting an array that already holds the filter never adds a
            // second copy.
            if (filter == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = EMOJI_FILTER;
        super.setFilters(all);
    }
}

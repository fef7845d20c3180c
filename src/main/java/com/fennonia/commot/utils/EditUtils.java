/*
 * Attaches a watcher to an input field that strips every whitespace character after each edit,
 * including pasted text.
 */
package com.fennonia.commot.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditUtils {

    /**
     * 账号类输入框：输入时去掉空白字符
     */
    public static void stringWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Walks from the end so that deleting at i does not shift characters that have not
                // been checked yet.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (Character.isWhitespace(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }

}

/*
 * TextWatcher adapter that forwards each text change as a String plus its length; the before and
 * after hooks do nothing.
 */
package com.fennonia.commot.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class OnTextWatcher implements TextWatcher {


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Converts the CharSequence once, so implementations receive a String and its character
        // count.
        onTextChanged(s.toString(), s.length());
    }

    public abstract void onTextChanged(String content, int length);

    @Override
    public void afterTextChanged(Editable s) {
    }

}

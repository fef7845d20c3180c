/*
 * Collects the context, listener and dialog flag, then build creates an OptionsPickerView whose
 * item type is inferred from where the result is assigned.
 */
package com.fennonia.widget.pickerview.builder;

import android.content.Context;

import com.fennonia.widget.pickerview.listener.OnOptionsSelectListener;
import com.fennonia.widget.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * False unless set, so by default the picker is laid over the activity instead of shown in a
     * Dialog.
     */
    private boolean isDialog;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, isDialog, listener);
    }
}

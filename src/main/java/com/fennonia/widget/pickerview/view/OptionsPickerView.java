/*
 * Only the first of three wheels stays visible. Confirming reports that wheel's index, zeros for
 * the other two columns, and the view given to show.
 */
package com.fennonia.widget.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fennonia.databinding.PickerviewOptionsBinding;
import com.fennonia.widget.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Single-column option picker (pickerview_options); items are shown by their toString.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final PickerviewOptionsBinding binding;
    private final OnOptionsSelectListener listener;

    public OptionsPickerView(Context context, boolean isDialog, OnOptionsSelectListener listener) {
        // The binding is inflated inside the this(...) arguments so that one instance reaches
        // super, which needs its root, and then this class's field.
        this(context, isDialog, listener, PickerviewOptionsBinding.inflate(LayoutInflater.from(context)));
    }

    private OptionsPickerView(Context context, boolean isDialog, OnOptionsSelectListener listener, PickerviewOptionsBinding binding) {
        super(context, isDialog, binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        binding.options2.setVisibility(View.GONE);
        binding.options3.setVisibility(View.GONE);
    }

    public void setPicker(List<T> items) {
        binding.options1.setItems(items);
    }

    public void setSelectOptions(int option1) {
        binding.options1.setCurrentItem(option1);
    }

    @Override
    protected void onSubmit(View clickView) {
        // With no listener or an empty item list, confirm reports nothing, but the base class
        // still closes the picker.
        if (listener != null && binding.options1.getItemsCount() > 0) {
            listener.onOptionsSelect(binding.options1.getCurrentItem(), 0, 0, clickView);
        }
    }
}

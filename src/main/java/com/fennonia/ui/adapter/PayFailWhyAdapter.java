/*
 * Single-choice list of payment-failure reasons. checkIndex holds the chosen position and -1 means
 * none is chosen. Tapping a row or calling setCheckIndex changes it, and the list is redrawn only
 * when the value actually changes.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.PayFailPromptBean;
import com.fennonia.databinding.ItemPayFailWhyBinding;

import java.util.List;

public class PayFailWhyAdapter extends RecyclerBaseAdapter<PayFailPromptBean> {
    /**
     * Stays -1 until a row is tapped or setCheckIndex is called, so callers must handle "no reason
     * chosen".
     */
    private int checkIndex = -1;

    public PayFailWhyAdapter(Context context, List<PayFailPromptBean> list) {
        super(context, list);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        // Tapping the already checked row does nothing, so a choice can be moved but never cleared
        // by a tap.
        if (this.checkIndex != checkIndex) {
            this.checkIndex = checkIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, PayFailPromptBean model, int position) {
        ItemPayFailWhyBinding binding = (ItemPayFailWhyBinding) viewHolder.viewBinding;
        // The unchecked icon is set on every bind because holders are recycled. Only the row at
        // checkIndex is then switched to the checked icon.
        binding.select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan);
        binding.text.setText(model.getValue());
        if(position == checkIndex){
            binding.select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan_s);
        }
        binding.getRoot().setOnClickListener(v -> setCheckIndex(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPayFailWhyBinding binding = ItemPayFailWhyBinding.inflate(LayoutInflater.from(getContext()), parent, false);
         return new ViewHolder(binding);
    }
}

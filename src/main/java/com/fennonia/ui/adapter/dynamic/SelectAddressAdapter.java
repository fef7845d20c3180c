/*
 * Shows location choices and highlights the one matching the address passed at construction. A
 * null entry stands for the option of not showing a location and is selected when that address is
 * empty. Other entries are selected when their poi equals it. Taps on unselected rows go to the
 * inherited item listener.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.SearchLocationInfo;
import com.fennonia.databinding.ItemSelectAddress2Binding;

import java.util.List;

public class SelectAddressAdapter extends RecyclerBaseAdapter<SearchLocationInfo> {

    /**
     * Set only in the constructor and never changed in this class, so the highlighted row stays
     * fixed for the adapter's lifetime.
     */
    private String address;

    public SelectAddressAdapter(Context context, List<SearchLocationInfo> dataList,String address) {
        super(context, dataList);
        this.address = address;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, SearchLocationInfo info, int position) {
        ItemSelectAddress2Binding viewBinding = (ItemSelectAddress2Binding) holder.viewBinding;
        if (info == null) {
            viewBinding.name.setText(R.string.no_show_address);
            viewBinding.address.setVisibility(View.GONE);
            boolean isSel = TextUtils.isEmpty(address);
            viewBinding.sel.setSelected(isSel);
            viewBinding.sel.setVisibility(isSel?View.VISIBLE:View.GONE);
            // Selected rows use the colour with alpha byte 0x1A. The unselected literal has only
            // six hex digits, so its alpha byte is zero and the background draws transparent.
            viewBinding.getRoot().setBackgroundColor(isSel?0x1AE9BF87:0xE9BF87);
        }else {
            viewBinding.name.setText(info.getAddress());

            // The secondary address line is hidden for real entries too, so only the name line
            // shows info.getAddress().
            viewBinding.address.setVisibility(View.GONE);
            boolean isSel = !TextUtils.isEmpty(address) && address.equals(info.getPoi());
            viewBinding.sel.setSelected(isSel);
            viewBinding.sel.setVisibility(isSel?View.VISIBLE:View.GONE);
            viewBinding.getRoot().setBackgroundColor(isSel?0x1AE9BF87:0xE9BF87);
        }
        viewBinding.getRoot().setOnClickListener(v -> {
            // Checking the sel view's selected state keeps a tap on the current choice from
            // reaching the listener.
            if (onRecyclerItemListener!=null && !viewBinding.sel.isSelected()){
                onRecyclerItemListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSelectAddress2Binding binding = ItemSelectAddress2Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

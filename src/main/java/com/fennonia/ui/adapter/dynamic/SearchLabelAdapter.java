/*
 * Lists label search results and marks each label whose id appears in the caller's previously
 * selected ids. An entry with id -1 becomes a "create label" row. bindDataForView sets the text,
 * the selection mark and the enabled state for each bean. Only the create row forwards clicks,
 * from its crateLabel view, to the inherited item listener.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.ItemSearchLabelBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.List;

public class SearchLabelAdapter extends RecyclerBaseAdapter<HotLabelBean> {

    /**
     * Holds the same list reference the constructor received, so changes the caller makes to it
     * show on the next bind. Null or empty means no label is marked.
     */
    private ArrayList<Integer> oldSelLabelIds;

    public SearchLabelAdapter(Context context,
            List<HotLabelBean> dataList,
            ArrayList<Integer> oldSelLabelIds) {
        super(context, dataList);
        this.oldSelLabelIds = oldSelLabelIds;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, HotLabelBean bean, int position) {
        ItemSearchLabelBinding viewBinding = (ItemSearchLabelBinding) holder.viewBinding;
        // A label id of -1 marks the create entry: its root view is disabled, and its crateLabel
        // view takes the click instead.
        final boolean isCreate = bean.getLabelId() == -1;
        viewBinding.crateLabel.setVisibility(isCreate?View.VISIBLE:View.GONE);
        viewBinding.content.setText(bean.getLabel());

        viewBinding.getRoot().setEnabled(!isCreate);

        final boolean sel = !CollectionUtils.isEmpty(oldSelLabelIds) && oldSelLabelIds.contains(bean.getLabelId());
        viewBinding.sel.setVisibility(sel?View.VISIBLE:View.GONE);

        if (isCreate) {
            viewBinding.crateLabel.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    if (onRecyclerItemListener != null) onRecyclerItemListener.onItemClick(v,position);
                }
            });
        }else {
            // Cleared on normal rows because a recycled holder may still carry the create row's
            // listener.
            viewBinding.crateLabel.setOnClickListener(null);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSearchLabelBinding binding = ItemSearchLabelBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }

}

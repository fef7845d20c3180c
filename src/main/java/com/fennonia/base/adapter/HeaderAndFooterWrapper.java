/*
 * Adapter that puts header views before the data rows. Adapter positions below the header count
 * are headers, and every later position is shifted down by that count before it reaches the data
 * methods, so subclasses only see data indices. Headers get their own view types counting up from
 * TYPE_HEADER, which lets onCreateViewHolder tell them apart from data rows.
 */
package com.fennonia.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 可添加头部的列表 adapter，position 均为数据下标
 */
public abstract class HeaderAndFooterWrapper<T> extends RecyclerBaseAdapter<T> {

    /**
     * Header view types start here; data view types from getItemViewTypeEx must stay below this
     * value, or a data row with a matching type would be created as a header.
     */
    private static final int TYPE_HEADER = 100000;
    private final SparseArray<View> headerViews = new SparseArray<>();

    public HeaderAndFooterWrapper(Context context, List<T> dataList) {
        super(context, dataList);
    }

    protected abstract ViewHolder bindCreateViewHolder(ViewGroup parent, int viewType);

    public int getItemViewTypeEx(int position) {
        return 0;
    }

    public void onPayloads(ViewHolder holder, int position, String payload) {
        bindDataForView(holder, getItem(position), position);
    }

    public void addHeaderView(View view) {
        // The first header gets type 100000, the second 100001, and so on.
        headerViews.put(TYPE_HEADER + headerViews.size(), view);
        notifyDataSetChanged();
    }

    public int getRealItemCount() {
        return super.getItemCount();
    }

    public void notifyItemChangedEx(int position, String payload) {
        // Turns a data index into an adapter position: with two headers, data index 3 becomes
        // position 5.
        notifyItemChanged(position + headerViews.size(), payload);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        }
        return getItemViewTypeEx(position - headerViews.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        if (header != null) {
            return new ViewHolder(header);
        }
        return bindCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Header holders are never bound; their views are shown as they were added.
        if (position >= headerViews.size()) {
            super.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (position >= headerViews.size()) {
            for (Object payload : payloads) {
                onPayloads(holder, position - headerViews.size(), String.valueOf(payload));
            }
        }
    }
}

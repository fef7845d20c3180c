/*
 * Base RecyclerView adapter over a list of T. It stores the list and routes each bind to
 * bindDataForView with the item at that position. Every insert, replace and remove call edits the
 * list in place and then calls notifyDataSetChanged. A click listener set through
 * setOnRecyclerItemListener is attached to each row as it is bound.
 */
package com.fennonia.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表 adapter
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context context;
    private final List<T> dataList;
    protected OnRecyclerItemListener onRecyclerItemListener;

    public RecyclerBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        // A non-null list is kept by reference, so the caller's list and the adapter's data are
        // the same object; null becomes a new empty list.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    protected abstract void bindDataForView(ViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The lambda captures the position passed to this bind but reads the listener field only
        // when clicked, so a listener set later still works.
        holder.itemView.setOnClickListener(v -> {
            if (onRecyclerItemListener != null) {
                onRecyclerItemListener.onItemClick(v, position);
            }
        });
        bindDataForView(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Removes position's key and moves every later key down by one, as the items after a removed
     * one move up.
     */
    protected static <V> void removeAndShiftKeys(SparseArray<V> array, int position) {
        array.remove(position);
        for (int i = 0; i < array.size(); i++) {
            final int key = array.keyAt(i);
            if (key > position) {
                final V value = array.valueAt(i);
                array.removeAt(i);
                array.put(key - 1, value);
            }
        }
    }

    protected Context getContext() {
        return context;
    }

    protected int getDimen(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    protected View getView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void insertItem(T item) {
        insertItem(item, dataList.size());
    }

    public void insertItem(T item, int index) {
        // index must be within 0..size, or List.add throws IndexOutOfBoundsException.
        dataList.add(index, item);
        notifyDataSetChanged();
    }

    public void insertItems(List<T> items) {
        // A null list adds nothing but still triggers a notify.
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceData(List<T> items) {
        // Passing the adapter's own list would clear it before copying, so in that case the method
        // only notifies.
        if (items != dataList) {
            dataList.clear();
            if (items != null) {
                dataList.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        dataList.remove(index);
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemListener(OnRecyclerItemListener onRecyclerItemListener) {
        this.onRecyclerItemListener = onRecyclerItemListener;
    }
}

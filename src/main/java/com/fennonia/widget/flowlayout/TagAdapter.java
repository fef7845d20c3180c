package com.fennonia.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout. Changes through the item methods re-lay the tags.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter() {
        this(null);
    }

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts out checked. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** Toast shown when a tap would exceed the maximum selection; null shows none. */
    public String noSelectToast() {
        return null;
    }

    public void addItem(T t) {
        data.add(t);
        notifyDataChanged();
    }

    public void addItems(List<T> list) {
        if (list != null) data.addAll(list);
        notifyDataChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataChanged();
    }

    public void replace(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataChanged();
    }

    /** Removes the old items and appends the new ones. */
    public void replace(ArrayList<T> oldList, ArrayList<T> newList) {
        if (oldList != null) data.removeAll(oldList);
        if (newList != null) data.addAll(newList);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }
}

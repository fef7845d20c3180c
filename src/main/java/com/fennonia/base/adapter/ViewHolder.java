/*
 * RecyclerView holder that keeps an optional view binding; when the plain View constructor is
 * used, viewBinding stays null.
 */
package com.fennonia.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 通用 ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewBinding viewBinding;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public ViewHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    /**
     * Looks up a child of the row view by id, returning null if there is none.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }
}

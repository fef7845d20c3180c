/*
 * Callback for a tapped row, given the row view and the position passed at bind time.
 */
package com.fennonia.base.adapter;

import android.view.View;

/**
 * 列表item点击
 */
public interface OnRecyclerItemListener {
    void onItemClick(View view, int position);
}

/*
 * Shows a single-choice list of strings, with each row a text view numbered from 1. The chosen row
 * gets a tinted background and a different end icon. Tapping a row stores its position and redraws
 * the whole list, and getSelectCuberIndex reads the chosen index back.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;

import java.util.List;

public class FindSugarCubesAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Starts at 0, so the first row counts as chosen until the user taps another.
     */
    private int selectCuberIndex = 0;

    public FindSugarCubesAdapter(Context mContext, List<String> mData) {
        super(mContext, mData);
    }

    public int getSelectCuberIndex() {
        return selectCuberIndex;
    }

    @Override
    protected void bindDataForView(final ViewHolder holder, String data, final int position) {
        AppCompatTextView fic_title = (AppCompatTextView) holder.itemView;
        // Java adds position+1 before joining the strings, so position 0 with "Tea" shows "1.Tea".
        fic_title.setText(position+1+"."+data);

        boolean isSelect = position == selectCuberIndex;

        fic_title.setBackgroundColor(isSelect ? 0x1AE9BF87 : 0x00FFFFFF);
        fic_title.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(getContext(),
                        isSelect ? R.drawable.ic_xiaodiaocha_dui : R.drawable.ic_xiaodiaocha_cuo),null);
        holder.itemView.setOnClickListener(v -> {
            selectCuberIndex = position;
            FindSugarCubesAdapter.this.notifyDataSetChanged();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_find_sugar_cubers, parent);
        return new ViewHolder(view);
    }
}

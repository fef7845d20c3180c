/*
 * Shows string options as check boxes and tracks the checked positions in indexs, kept in the
 * order they were checked. getSelects and getIndexs report the choice as joined text or as
 * positions, and return "" when every option is checked.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.utils.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：FilterAdapter.java
 * @描述：过滤条件适配器
 */
public class FilterAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Positions kept as decimal strings, such as "0" and "2", so contains and remove work by
     * string equality.
     */
    private List<String> indexs = new ArrayList<>();

    public FilterAdapter(Context mContext, List<String> dataList) {
        super(mContext, dataList);
    }

    public void initStatus() {
        // Clears the choice without a notify, so boxes on screen keep their old state until they
        // are bound again.
        indexs = new ArrayList<>();
    }

    public String getSelects() {
        // All checked counts as no filter; with zero items and nothing checked, this also gives
        // "".
        if (indexs.size() == getItemCount()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String idx : indexs) {
            // Joins the item text in the order checked: with items A, B and C, checking 2 then 0
            // gives "C,A".
            int i = NumberUtils.toInt(idx);
            if (!stringBuilder.toString().equals("")) {
                stringBuilder.append(",");
            }
            stringBuilder.append(getDataList().get(i));
        }
        return stringBuilder.toString();
    }

    public String getIndexs() {
        if (indexs.size() == getItemCount()) {
            return "";
        }
        // Strips the brackets from List.toString, so ["2","0"] becomes "2, 0" with a comma and a
        // space; an empty list gives "".
        return indexs.toString().substring(1, indexs.toString().length() - 1);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String itemData, int position) {
        AppCompatCheckBox iFText = viewHolder.getView(R.id.i_f_text);
        iFText.setText(itemData);

        // A recycled box shows this position's own state. Its old listener is taken off first, so
        // that setting the box doesn't change the position it showed before.
        iFText.setOnCheckedChangeListener(null);
        iFText.setChecked(indexs.contains(position + ""));

        // The lambda keeps this bind's position, and ignores a repeated check or uncheck of the
        // same position.
        iFText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                String s = position + "";
                if (!indexs.contains(s)) {
                    indexs.add(s);
                }
            } else {
                String s = position + "";
                if (indexs.contains(s)) {
                    indexs.remove(s);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_filter, parent);
        return new ViewHolder(view);
    }

    @Override
    public void replaceData(List<String> data) {
        // Cleared before the new data is bound, so checks from the old list are not shown on the
        // new items.
        indexs = new ArrayList<>();
        super.replaceData(data);
    }
}

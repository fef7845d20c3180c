/*
 * Shows report reasons as a single-choice list whose checked row is set from outside through
 * setCheckIndex, which redraws every row.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;

import java.util.List;

public class ReportReasonsAdapter extends RecyclerBaseAdapter<String> {

    /**
     * -1 means no reason is checked, and getCheckIndex returns it unchanged until a caller sets an
     * index.
     */
    private int checkIndex = -1;

    public ReportReasonsAdapter(Context c, List<String> datas) {
        super(c, datas);
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataForView(ViewHolder holder, String reportReasons, int position) {
        AppCompatImageView i_rr_select = holder.getView(R.id.i_rr_select);
        AppCompatTextView i_rr_text = holder.getView(R.id.i_rr_text);

        // Each bind first resets the unchecked mark, since a recycled row may still carry the
        // checked drawable from another position.
        i_rr_select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan);
        i_rr_text.setText(reportReasons);

        // Only the row whose position equals checkIndex gets the checked drawable.
        if (position == checkIndex) {
            i_rr_select.setBackgroundResource(R.drawable.ic_liaotian_gouxuan_s);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = getView(R.layout.item_report_reasons, viewGroup);
        return new ViewHolder(view);
    }
}

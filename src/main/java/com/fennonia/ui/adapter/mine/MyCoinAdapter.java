/*
 * Lists coin packages with their amount and price, and keeps a single selected position in
 * selIndex. Until the user taps, the first bound row whose selected flag is "1" becomes the
 * selection. A tap on another row moves the selection and redraws the whole list so the old row
 * loses its highlight.
 */
package com.fennonia.ui.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.MyCoinBean;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ItemMyCoinBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class MyCoinAdapter extends RecyclerBaseAdapter<MyCoinBean> {

    /**
     * -1 means nothing is chosen yet; it is only replaced when a recommended row is bound or a row
     * is tapped.
     */
    private int selIndex = -1;

    public MyCoinAdapter(Context context, List<MyCoinBean> dataList) {
        super(context, dataList);
    }

    /**
     * Falls back to row 0 when no row has been chosen, so callers always get a usable index.
     */
    public int getSelIndex() {
        return selIndex == -1 ? 0 : selIndex;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, MyCoinBean bean, int position) {
        ItemMyCoinBinding viewBinding = (ItemMyCoinBinding) holder.viewBinding;
        viewBinding.coin.setText(bean.getGoldNum());
        viewBinding.money.setText("¥" + bean.getPrice());
        boolean isRecommend = "1".equals(bean.getSelected());
        viewBinding.recommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);
        // Only rows that are actually bound take part, so a recommended row that is never scrolled
        // into view is not picked; once selIndex is set, later recommended rows are ignored.
        if (selIndex == -1 && isRecommend) {
            selIndex = position;
        }
        boolean isSel = selIndex == position;
        viewBinding.sel.setVisibility(isSel ? View.VISIBLE : View.GONE);
        viewBinding.ll.setBackground(!isSel ?
                UIUtil.getGradientBorderDrawable(UIUtil.dip2px(1),
                        0x331A1A1A, UIUtil.dip2px(8), Color.WHITE)
                : UIUtil.getGradientBorderDrawable(UIUtil.dip2px(1),
                0XFFE9BF87, UIUtil.dip2px(8), Color.WHITE));
        viewBinding.getRoot().setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (selIndex != position) {
                    // position is the value captured when this row was bound; the full refresh
                    // rebinds every row so the border and checkmark follow the new index.
                    selIndex = position;
                    notifyDataSetChanged();
                }
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyCoinBinding viewBinding =
                ItemMyCoinBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }
}

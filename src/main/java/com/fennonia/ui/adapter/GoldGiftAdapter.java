/*
 * Shows gift entries as cards with an icon, a title and a coin count, and keeps exactly one card
 * highlighted as the current choice. The selection is only the position held in selIndex, so the
 * first entry counts as chosen before any tap. A tap stores the tapped position and rebinds the
 * whole list, and getSelBean then returns the entry at that position.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemGoldGiftBinding;

import java.util.List;

public class GoldGiftAdapter extends RecyclerBaseAdapter<GoldGiftBean> {
    /**
     * Starts at 0, so getSelBean returns the first entry even if the user never taps.
     */
    private int selIndex = 0;

    public GoldGiftBean getSelBean() {
        return getItem(selIndex);
    }

    public GoldGiftAdapter(Context context, List<GoldGiftBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, GoldGiftBean model, int position) {
        ItemGoldGiftBinding binding = (ItemGoldGiftBinding) viewHolder.viewBinding;
        boolean flag = selIndex == position;
        GradientDrawable bg;
        // The selected card gets a 0.5dp border with 5dp corners and a fill of the same colour at
        // low alpha. Other cards get a plain grey rounded background, so each bind sets one of the
        // two.
        if (flag) {
            bg = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xFFE9BF87, UIUtil.dip2px(5f), 0x1AE9BF87);
        } else {
            bg = UIUtil.getRoundAllDrawable(UIUtil.dip2px(5f), null, 0xFFF9F9F9);
        }
        binding.getRoot().setBackground(bg);
        GlideUtil.load(getContext(), model.getUrl(), binding.icon);
        binding.name.setText(model.getTitle());
        binding.coin.setText(model.getCoinNum());
        // The position is captured at bind time. A full notifyDataSetChanged is needed so the
        // previously selected card is rebound too and loses its highlight.
        binding.getRoot().setOnClickListener(v -> {
            selIndex = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGoldGiftBinding binding = ItemGoldGiftBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

/*
 * Binds GoldGiftBean items into square cover cards sized from the screen width. A click on the
 * card body does nothing; only the item's button reports to the adapter's item listener.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemAppointmentBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

/**
 * @类名：AppointmentAdapter
 * @描述：预约适配器
 */
public class AppointmentAdapter extends RecyclerBaseAdapter<GoldGiftBean> {
    /**
     * Computed once per adapter, after the base constructor has set the context. Horizontal
     * margins are taken from the screen width and the rest is halved for two columns: at 1080 px
     * with dp12=36, dp15=45, dp10=30 and dp20=60, it gives (1080-72-90-120-60)/2 = 369 px.
     */
    private final int imgWH = (UIUtil.getScreenWidth(getContext()) - getDimen(R.dimen.dp12) * 2 - getDimen(R.dimen.dp15) * 2 - getDimen(R.dimen.dp10) * 4 - getDimen(R.dimen.dp20)) / 2;

    public AppointmentAdapter(Context mContext, List<GoldGiftBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, GoldGiftBean itemData, int position) {
        ItemAppointmentBinding binding = (ItemAppointmentBinding) viewHolder.viewBinding;
        ViewGroup.LayoutParams layoutParams = binding.cover.getLayoutParams();
        // Width and height are set the same, so every cover is square whatever the image's own
        // size.
        layoutParams.width = imgWH;
        layoutParams.height = imgWH;
        binding.cover.setLayoutParams(layoutParams);
        GlideUtil.load(getContext(), itemData.getUrl(), binding.cover);
        binding.name.setText(itemData.getTitle());
        binding.coin.setText(itemData.getCoinNum());
        // A recycled row may carry an old root listener, so it is cleared each bind.
        binding.getRoot().setOnClickListener(null);
        binding.btn.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (onRecyclerItemListener != null) {
                    // Reports the position captured at bind time, with the button as the view;
                    // nothing happens when no listener is set.
                    onRecyclerItemListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAppointmentBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }
}

/*
 * Binds blacklist rows in a swipe-menu layout: a round avatar, the name, and a delete action that
 * unblocks the user through SealManager, then drops the row.
 */
package com.fennonia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.BlacklistBean;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.widget.SwipeMenuLayout;

import java.util.List;

/**
 * @类名：BlacklistAdapter
 * @描述：黑名单适配器
 */
public class BlacklistAdapter extends RecyclerBaseAdapter<BlacklistBean> {
    public BlacklistAdapter(Context mContext, List<BlacklistBean> dataList) {
        super(mContext, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, BlacklistBean itemData, int position) {
        AppCompatImageView ppmHead = viewHolder.getView(R.id.i_ppm_head);
        AppCompatTextView ppmName = viewHolder.getView(R.id.i_ppm_name);
        AppCompatTextView ppmTime = viewHolder.getView(R.id.i_ppm_time);
        AppCompatTextView ppmDelete = viewHolder.getView(R.id.i_ppm_delete);
        // The row layout's root view must be a SwipeMenuLayout, or this cast fails.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) viewHolder.itemView;
        GlideUtil.loadCircle(getContext(), itemData.getHeadPortrait(), R.dimen.dp50, ppmHead);
        ppmName.setText(itemData.getName());
        // The time field in the shared row layout is hidden for blacklist rows.
        ppmTime.setVisibility(View.GONE);
        ppmDelete.setOnClickListener(v -> {
            // The menu is closed before the unblock call starts, so the row doesn't stay swiped
            // open while it waits.
            swipeMenuLayout.quickClose();
            // The adapter's context must be an Activity for this cast. The row is removed only in
            // the callback, at the position captured when the row was bound.
            SealManager.getInstance().removeBlack((Activity) getContext(), itemData.getUserId(), () -> removeItem(position));
        });
        viewHolder.itemView.setOnClickListener(v -> {
            // A tap elsewhere on the row only closes an open menu.
            swipeMenuLayout.quickClose();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_black_list, parent);
        return new ViewHolder(view);
    }
}

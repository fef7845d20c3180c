/*
 * Lists users who have been granted access, each row showing a circular avatar, a name and the
 * grant time inside a swipe menu. The revealed menu button takes the access back. Pressing it
 * closes the menu and posts to user/seeApply. Only a successful reply removes the row, and the
 * failure callback does nothing, so a failed request leaves the list unchanged.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.PrivatePhotoManagerBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.widget.SwipeMenuLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class PrivatePhotoManagerAdapter extends RecyclerBaseAdapter<PrivatePhotoManagerBean> {

    public PrivatePhotoManagerAdapter(Context mContext, List<PrivatePhotoManagerBean> mData) {
        super(mContext, mData);
    }

    @Override
    protected void bindDataForView(final ViewHolder holder, final PrivatePhotoManagerBean bean, final int position) {
        AppCompatImageView i_ppm_head = holder.getView(R.id.i_ppm_head);
        AppCompatTextView i_ppm_name = holder.getView(R.id.i_ppm_name);
        AppCompatTextView i_ppm_time = holder.getView(R.id.i_ppm_time);
        AppCompatTextView i_ppm_delete = holder.getView(R.id.i_ppm_delete);
        // The row root is cast to SwipeMenuLayout, so the item layout must use it as its root
        // view.
        SwipeMenuLayout itemView = (SwipeMenuLayout) holder.itemView;
        GlideUtil.loadCircle(getContext(), bean.getHeadPortrait(), R.dimen.dp50, i_ppm_head);
        i_ppm_name.setText(bean.getName());
        // updateTimestamp is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException during binding.
        i_ppm_time.setText(getContext().getString(R.string.Authorization_time)
                +TimeUtils.longToYMDHM(Long.valueOf(bean.getUpdateTimestamp())));
        i_ppm_delete.setText(R.string.Reclaim_authority);
        i_ppm_delete.setOnClickListener(v -> {
            itemView.quickClose();
            checkApplyStatus(bean.getUserId(),position);
        });
        // Tapping the row body only snaps an open swipe menu shut.
        holder.itemView.setOnClickListener(v -> itemView.quickClose());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_private_photo_management, parent);
        return new ViewHolder(view);
    }
    /**
     * Sends the user id as applyId with applyStatus 2; position is the index captured when the row
     * was bound.
     */
    private void checkApplyStatus(String yourId,final int position){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("applyId", yourId);
        params.put("applyStatus",2);

        OkHttpUtils.postJson( true, "user/seeApply", params, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String json) {
               // Removal happens in the network callback, after the request succeeds.
               removeItem(position);

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}

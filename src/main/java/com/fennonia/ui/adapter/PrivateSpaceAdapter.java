/*
 * Renders private-space view notices through view binding: each row shows the viewer's round
 * avatar, name and formatted creation time, plus a text chosen by the item type, and opens that
 * user's personal page when tapped. onCreateViewHolder inflates the binding that bindDataForView
 * later casts back out of the holder.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.PrivateSpaceBean;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemPrivateSpaceBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class PrivateSpaceAdapter extends RecyclerBaseAdapter<PrivateSpaceBean> {

	public PrivateSpaceAdapter(Context c, List<PrivateSpaceBean> datas) {
		super(c, datas);
	}

	@Override
	protected void bindDataForView(ViewHolder holder, PrivateSpaceBean privateSpaceBean, int position) {
		// The cast holds only because onCreateViewHolder wraps an ItemPrivateSpaceBinding.
		final ItemPrivateSpaceBinding viewBinding = (ItemPrivateSpaceBinding) holder.viewBinding;

		GlideUtil.loadCircle(getContext(), privateSpaceBean.getHeadPortrait(), R.dimen.dp50, viewBinding.head);
		viewBinding.name.setText(privateSpaceBean.getName());
		viewBinding.time.setText(TimeUtils.longToYMDHM(Long.valueOf(privateSpaceBean.getCreateTime())));

		// Type 1 gives the private-photo text; every other value, not only a video type, gives the
		// private-video text.
		if (privateSpaceBean.getType() == 1) {
			viewBinding.content.setText("看了你的私密照片，快去与ta互动吧");
		} else {
			viewBinding.content.setText("看了你的私密视频，快去与ta互动吧");
		}

		viewBinding.getRoot().setOnClickListener(new OnClickListenerEx() {
			@Override
			public void onOverClick(View view) {
				PersonalActivity.startThis(getContext(), privateSpaceBean.getUserId());
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final ItemPrivateSpaceBinding viewBinding = ItemPrivateSpaceBinding.inflate(LayoutInflater.from(getContext()), parent, false);
		return new ViewHolder(viewBinding);
	}
}

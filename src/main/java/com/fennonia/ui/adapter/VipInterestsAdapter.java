/*
 * Shows VIP benefit rows via view binding, copying each item's image resource, title and content
 * into the row; onCreateViewHolder inflates the binding that bindDataForView casts back from the
 * holder.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.VipInterests;
import com.fennonia.databinding.ItemVipInterestsBinding;

import java.util.List;

public class VipInterestsAdapter extends RecyclerBaseAdapter<VipInterests> {
	public VipInterestsAdapter(Context c, List<VipInterests> datas) {
		super(c, datas);
	}

	@Override
	protected void bindDataForView(ViewHolder holder, VipInterests vipInterests, int position) {
		final ItemVipInterestsBinding viewBinding = (ItemVipInterestsBinding) holder.viewBinding;

		// imgRes goes to setImageResource, so it must hold a drawable resource id rather than a
		// URL.
		viewBinding.img.setImageResource(vipInterests.imgRes);
		viewBinding.title.setText(vipInterests.title);
		viewBinding.content.setText(vipInterests.content);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final ItemVipInterestsBinding viewBinding = ItemVipInterestsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
		return new ViewHolder(viewBinding);
	}
}

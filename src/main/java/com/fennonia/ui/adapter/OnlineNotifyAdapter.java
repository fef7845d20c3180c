/*
 * Lists online notifications, each showing a circular avatar, a name, a location line and a
 * formatted login time. Tapping a row opens the personal page of that row's user id.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.OnlineNotifyBean;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemOnlineNotifyBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class OnlineNotifyAdapter extends RecyclerBaseAdapter<OnlineNotifyBean> {

    public OnlineNotifyAdapter(Context context, List<OnlineNotifyBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, OnlineNotifyBean model, int position) {
        ItemOnlineNotifyBinding binding = (ItemOnlineNotifyBinding) viewHolder.viewBinding;
        GlideUtil.loadCircle(getContext(), model.getHeadPortrait(), R.dimen.dp55, binding.head);
        binding.name.setText(model.getName());
        String city = model.getCity();
        // With an empty city the line reads "country·province"; otherwise it reads
        // "province·city".
        if (TextUtils.isEmpty(city)) {
            String str =  model.getCountry() + "·" + model.getProvince();
            binding.info.setText(str);
        } else {
            String str = model.getProvince() + "·" + city;
            binding.info.setText(str);
        }
        // The login timestamp goes through Long.valueOf and is formatted by TimeUtils.longToYMDHM
        // to year, month, day, hour and minute.
        binding.time.setText(TimeUtils.longToYMDHM(Long.valueOf(model.getUserLoginTimestamp())));
        // Uses OnClickListenerEx and puts the listener on the root view, so the whole row opens
        // the user captured from this model.
        binding.getRoot().setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                PersonalActivity.startThis(getContext(), model.getUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOnlineNotifyBinding binding = ItemOnlineNotifyBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

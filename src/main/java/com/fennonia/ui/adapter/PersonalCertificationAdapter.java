/*
 * Shows a fixed list of icon and text pairs. Each row takes its image resource and its text
 * straight from a PersonalCertificationBean, and the rows have no click handling.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.PersonalCertificationBean;
import com.fennonia.databinding.ItemPersonalCertificationBinding;

import java.util.List;

public class PersonalCertificationAdapter extends RecyclerBaseAdapter<PersonalCertificationBean>{

    public PersonalCertificationAdapter(Context context, List<PersonalCertificationBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, PersonalCertificationBean model, int position) {
        ItemPersonalCertificationBinding binding = (ItemPersonalCertificationBinding) viewHolder.viewBinding;
        // The bean holds a drawable resource id, not a URL, so the image is set directly without
        // loading.
        binding.img.setImageResource(model.getImgRes());
        binding.txt.setText(model.getTxt());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        ItemPersonalCertificationBinding binding = ItemPersonalCertificationBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

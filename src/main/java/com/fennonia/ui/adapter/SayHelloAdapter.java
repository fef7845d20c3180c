/*
 * Lists users for a multi-select greeting: each row shows avatar, location, age and height, and a
 * tap flips the user bean's select flag. Selection lives in the beans themselves, and after each
 * tap the adapter counts selected beans across the whole list and reports that total through
 * OnSayHelloAdapter.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.SayHelloBean;
import com.fennonia.commot.utils.glide.GlideUtil;

import java.util.List;

public class SayHelloAdapter extends RecyclerBaseAdapter<SayHelloBean.UserListBean> {

    private OnSayHelloAdapter onSayHelloAdapter;

    public void setOnSayHelloAdapter(OnSayHelloAdapter onSayHelloAdapter) {
        this.onSayHelloAdapter = onSayHelloAdapter;
    }

    public SayHelloAdapter(Context c, List<SayHelloBean.UserListBean> datas) {
        super(c, datas);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, SayHelloBean.UserListBean data, int position) {
        final AppCompatImageView i_sh_userHead = holder.getView(R.id.i_sh_userHead);
        final AppCompatTextView i_sh_userName = holder.getView(R.id.i_sh_userName);
        final AppCompatTextView i_sh_address = holder.getView(R.id.i_sh_address);
        final AppCompatTextView i_sh_userYear = holder.getView(R.id.i_sh_userYear);
        final AppCompatTextView i_sh_userHeight = holder.getView(R.id.i_sh_userHeight);
        final AppCompatImageView i_sh_select = holder.getView(R.id.i_sh_select);

        GlideUtil.loadCircle(getContext(), data.getHeadPortrait(), R.dimen.dp40, i_sh_userHead);
        i_sh_userName.setText(data.getName());

        // With no city the label falls back to country·province; otherwise it reads province·city
        // and the country is left out.
        if (TextUtils.isEmpty(data.getCity())) {
            i_sh_address.setText(data.getCountry() + "·" + data.getProvince());
        } else {
            i_sh_address.setText(data.getProvince() + "·" + data.getCity());
        }

        // Age is followed by the R.string.old text and height by cm.
        i_sh_userYear.setText(data.getAge() + getContext().getString(R.string.old));
        i_sh_userHeight.setText(data.getHeight() + "cm");

        // The indicator is driven from the bean on every bind, so recycled rows show the right
        // state.
        i_sh_select.setSelected(data.isSelect());

        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(v -> {
            // Toggles the bean and updates only this row's indicator, without notifying the
            // adapter.
            data.setSelect(!data.isSelect());
            i_sh_select.setSelected(data.isSelect());

            if (onSayHelloAdapter != null) {
                int selectSize = 0;
                // Recounts instead of keeping a running total: with three users selected, tapping
                // a fourth reports 4, and tapping one of them again then reports 3.
                for (SayHelloBean.UserListBean userListBean : getDataList()) {
                    if (userListBean.isSelect()) {
                        selectSize++;
                    }
                }
                onSayHelloAdapter.onItemSelect(selectSize);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = getView(R.layout.item_say_hello, viewGroup);
        return new ViewHolder(view);
    }

    public interface OnSayHelloAdapter {
        void onItemSelect(int count);
    }
}

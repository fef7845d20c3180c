/*
 * Shows a selectable address list where the choice is tracked by AddressBean id, not by position.
 * A tap stores the id and text, redraws all rows so only matching ids show the mark, then passes
 * the row position to OnSettingAddressListener.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.AddressBean;

import java.util.List;

public class SettingAddressAdapter extends RecyclerBaseAdapter<AddressBean> {

    /**
     * -1 marks no selection; setSelectAddressId sets only the id, so getSelectAddress keeps its
     * previous value until a row is tapped.
     */
    private int selectAddressId = -1;

    private OnSettingAddressListener onSettingAddressListener;

    private String selectAddress = "";

    public SettingAddressAdapter(Context c, List<AddressBean> datas) {
        super(c, datas);
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddressId(int selectAddressId) {
        this.selectAddressId = selectAddressId;
    }

    public void setOnSettingAddressListener(OnSettingAddressListener onSettingAddressListener) {
        this.onSettingAddressListener = onSettingAddressListener;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, AddressBean data, int position) {
        final AppCompatTextView i_sa_address = holder.getView(R.id.i_sa_address);
        final AppCompatTextView i_sa_select = holder.getView(R.id.i_sa_select);

        String s = data.getValue();
        int id = data.getId();

        i_sa_address.setText(s);
        // Comparison is by id, so every row sharing the selected id shows the mark.
        i_sa_select.setVisibility(selectAddressId == id ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            selectAddressId = id;
            selectAddress = s;
            // A full redraw is needed so the row marked before hides its mark.
            notifyDataSetChanged();

            if (onSettingAddressListener != null) {
                onSettingAddressListener.onSettingAddress(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = getView(R.layout.item_select_address, viewGroup);
        return new ViewHolder(view);
    }

    public interface OnSettingAddressListener {
        void onSettingAddress(int position);
    }
}

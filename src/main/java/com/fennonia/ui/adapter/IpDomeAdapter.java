/*
 * Lists address strings in which the first two rows are fixed and have no close button. Rows from
 * position 2 onward match a JSON array stored in SP under "ipAndPorts", with row p matching array
 * index p - 2. Closing a row removes the element from the stored array, writes the array back and
 * then removes the row from the adapter. A row tap is passed to an optional AdapterView-style
 * listener.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.dp.SP;

import java.util.List;

public class IpDomeAdapter extends RecyclerBaseAdapter<String> {
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public IpDomeAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String model, int position) {
        TextView title = viewHolder.getView(R.id.i_id_title);
        ImageView close = viewHolder.getView(R.id.i_id_close);
        // The first two rows can't be removed, so their close button is hidden. Recycled holders
        // need the explicit VISIBLE in the else branch.
        if (position < 2) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        title.setText(model);
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The parent is passed as null and the id as 0, so the listener should rely only
                // on the view and the position.
                onItemClickListener.onItemClick(null, viewHolder.itemView, position, 0);
            }
        });
        close.setOnClickListener(v -> {
            // Falls back to an empty array "[]" when nothing is stored. The index is offset by the
            // two fixed rows; for example, closing row 3 removes array element 1.
            String message = SP.getString(getContext(), "ipAndPorts", "[]");
            JSONArray jsonArray = JSON.parseArray(message);
            jsonArray.remove(position - 2);
            SP.putString(getContext(), "ipAndPorts", jsonArray.toString());
            removeItem(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_ip_dome, parent);
        return new ViewHolder(view);
    }
}

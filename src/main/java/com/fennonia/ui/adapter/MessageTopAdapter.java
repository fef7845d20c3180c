/*
 * Binds user rows that show a circular avatar, a name, a mutual-like mark, a VIP image, a
 * certification badge and a location line. Whether each mark appears is decided per row from
 * fields of the bean. The new-private-photo label is always hidden, and no click handling is set
 * here.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.MessageTopBean;
import com.fennonia.commot.utils.glide.GlideUtil;

import java.util.List;

public class MessageTopAdapter extends RecyclerBaseAdapter<MessageTopBean.RowsBean> {

    public MessageTopAdapter(Context context, List<MessageTopBean.RowsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, MessageTopBean.RowsBean model, int position) {
        AppCompatImageView i_mt_userHead = viewHolder.getView(R.id.i_mt_userHead);//用户头像
        AppCompatImageView i_mt_vip = viewHolder.getView(R.id.i_mt_vip);//VIP字样
        AppCompatImageView i_mt_certification = viewHolder.getView(R.id.certification);//实名认证
        AppCompatTextView i_mt_name = viewHolder.getView(R.id.i_mt_name);//昵称
        AppCompatTextView i_mt_updateTime = viewHolder.getView(R.id.i_mt_updateTime);
        AppCompatTextView i_mt_haveNewPrivatePhoto = viewHolder.getView(R.id.i_mt_haveNewPrivatePhoto);//是否有最新私照
        AppCompatImageView i_mt_likedEach = viewHolder.getView(R.id.i_mt_likedEach);//是否是双向喜欢，真爱标识

        // Passes the R.dimen.dp50 resource id to GlideUtil as the size argument.
        GlideUtil.loadCircle(getContext(), model.getHeadPortrait(), R.dimen.dp50, i_mt_userHead);
        i_mt_name.setText(model.getName());
        // getLikedEach() must be non-null here, because equals is called on it. Only the exact
        // string "1" shows the mark.
        i_mt_likedEach.setVisibility(model.getLikedEach().equals("1") ? View.VISIBLE : View.GONE);
        // SugarConst chooses the image from the VIP flag together with the VIP level.
        i_mt_vip.setImageResource(SugarConst.getVipImage(model.getIsVip() == 1,model.getVipLevel()));
        boolean isCertificationFlag = model.getIsApprove() == 1;
        i_mt_certification.setVisibility(isCertificationFlag ? View.VISIBLE : View.GONE);
        // The text is cleared before appending because a recycled view still holds the previous
        // row's location.
        i_mt_updateTime.setText("");
        String city = model.getCity();
        // With an empty city the line reads "country·province"; otherwise it reads
        // "province·city". For example, province P and city C give "P·C".
        if (TextUtils.isEmpty(city)){
            i_mt_updateTime.append(model.getCountry() + "·" +model.getProvince());
        }else{
            i_mt_updateTime.append(model.getProvince() + "·" + city);
        }
        i_mt_haveNewPrivatePhoto.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_message_top, parent);
        return new ViewHolder(view);
    }
}

/*
 * Binds each message row: a circular avatar, the sender's name, the message text, a relative time
 * from the creation timestamp, a type description and, when pictures exist, a thumbnail.
 * bindDataForView reads every value from the bean at its position. It also attaches a new avatar
 * click listener that logs an analytics event and opens the sender's personal page.
 * onCreateViewHolder inflates the row binding that bindDataForView casts back.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.DynamicMessageBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemDynamicMessageBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class DynamicMessageAdapter extends RecyclerBaseAdapter<DynamicMessageBean> {

    public DynamicMessageAdapter(Context context, List<DynamicMessageBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, DynamicMessageBean bean, int position) {//当前item显示的数据
        ItemDynamicMessageBinding viewBinding = (ItemDynamicMessageBinding) holder.viewBinding;
        {
            GlideUtil.loadCircle(getContext(),bean.getHeadPortrait(),R.dimen.dp34,viewBinding.head);
            viewBinding.name.setText(bean.getName());
            viewBinding.content.setText(bean.getContent());
            viewBinding.time.setText(TimeUtils.formatSomeAgo(getContext(),bean.getCreateTimeStamp()));
            viewBinding.type.setText(bean.getTypeDesc());

            // Only the first picture URL is shown; any further entries in the list are not used
            // here.
            List<String> pictureUrl = bean.getPictureUrl();
            // With no pictures the thumbnail is set INVISIBLE rather than GONE, so it still takes
            // its space in the row layout.
            if (!CollectionUtils.isEmpty(pictureUrl)){
                viewBinding.img.setVisibility(View.VISIBLE);
                GlideUtil.loadRound(getContext(),pictureUrl.get(0),R.dimen.dp75,viewBinding.img);
            }else viewBinding.img.setVisibility(View.INVISIBLE);
            // A new listener is attached on every bind because holders are recycled. It captures
            // this bind's bean, so a tap opens the user id of the message currently shown.
            viewBinding.head.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    MobClickAgentUtils.onEvent("BJ9_6","动态跳转个人主页");
                    PersonalActivity.startThis(DynamicMessageAdapter.this.getContext(),bean.getUserId());
                }
            });
        }
    }

    /**
     * The returned holder carries the binding that bindDataForView casts to
     * ItemDynamicMessageBinding, so both must use the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//封装的ViewHolder
        ItemDynamicMessageBinding binding = ItemDynamicMessageBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

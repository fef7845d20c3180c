/*
 * Lays out user cards in two columns, each with a square rounded photo, VIP and certification
 * badges, a name, a country and a line summarising age, height and weight. The cell width is
 * worked out once from the screen width, and the margins depend on whether a position is even or
 * odd and whether it is in the first two positions. A tap logs an analytics event chosen by
 * listType and then opens the personal page for that user id. setListType should be called before
 * taps matter, because the default of 0 logs no event.
 */
package com.fennonia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.base.adapter.RecyclerBaseAdapter;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.GoodBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemGoodBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class GoodAdapter extends RecyclerBaseAdapter<GoodBean.RowsBean> {
    /**
     * Field initializers run after the super constructor has stored the context, which is why
     * getContext() already works here.
     */
    private int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dp15);
    private int radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp7);
    /**
     * Half a padding sits on each inner edge, so the two half margins next to each other add up to
     * one full gap between the columns.
     */
    private int padding2 = padding/2;
    private int imgW;
    private int listType;

    public void setListType(int listType) {
        this.listType = listType;
    }

    public GoodAdapter(Context context, List<GoodBean.RowsBean> list) {
        super(context, list);
        // Three paddings cover the left edge, the middle gap and the right edge, and the rest is
        // split between two cells. For example, a 1080px screen with a 45px padding gives (1080 -
        // 135) / 2 = 472px.
        imgW = (UIUtil.getScreenWidth(getContext()) - padding * 3) / 2;
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, GoodBean.RowsBean model, int position) {
        ItemGoodBinding binding = (ItemGoodBinding) viewHolder.viewBinding;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.userHead.getLayoutParams();
        layoutParams.width = imgW;
        layoutParams.height = imgW;
        // Only positions 0 and 1, the top row, get a top margin.
        layoutParams.topMargin = position == 0 || position == 1 ? padding : 0;
        // Even positions are treated as the left column and get the full padding on the outer left
        // edge. Odd positions mirror this with the full padding on the right.
        layoutParams.leftMargin = position % 2 == 0 ? padding : padding2;
        layoutParams.rightMargin = position % 2 == 0 ? padding2 : padding;
        binding.userHead.setLayoutParams(layoutParams);

        // The photo is loaded at the cell width with rounded corners of the dp7 radius.
        GlideUtil.loadRound(getContext(), model.getHeadPortrait(), imgW, binding.userHead, radius);
        boolean isVipFlag = model.getIsVip() == 1;
        binding.vip.setVisibility(isVipFlag ? View.VISIBLE : View.GONE);
        boolean isCertificationFlag = model.getIsApprove() == 1;
        binding.certification.setVisibility(isCertificationFlag ? View.VISIBLE : View.GONE);
        binding.userName.setText(model.getName());
        binding.address.setText(model.getCountry());
        // Each part is added only when it is non-zero. For example, age 25, height 0 and weight 50
        // gives 25 followed by the R.string.old text, a space, then "50kg". If the weight is 0, a
        // trailing space is left.
        StringBuilder builder = new StringBuilder();
        if (model.getAge() != 0) {
            builder.append(model.getAge());
            builder.append(getContext().getString(R.string.old));
            builder.append(' ');
        }
        if (model.getHeight() != 0) {
            builder.append(model.getHeight());
            builder.append("cm");
            builder.append(' ');
        }
        if (model.getWeight() != 0) {
            builder.append(model.getWeight());
            builder.append("kg");
        }
        binding.bottomTv.setText(builder.toString());
        viewHolder.itemView.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                // Values 1 to 4 each log their own event. Any other listType logs nothing but
                // still opens the page.
                switch (listType){
                    case 1:
                        MobClickAgentUtils.onEvent("BJ9_2","精选跳转个人主页");
                        break;
                    case 2:
                        MobClickAgentUtils.onEvent("BJ9_3","新人跳转个人主页");
                        break;
                    case 3:
                        MobClickAgentUtils.onEvent("BJ9_4","活跃跳转个人主页");
                        break;
                    case 4:
                        MobClickAgentUtils.onEvent("BJ9_5","VIP专区跳转个人主页");
                        break;
                }

                PersonalActivity.startThis(getContext(), model.getUserId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGoodBinding binding = ItemGoodBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(binding);
    }
}

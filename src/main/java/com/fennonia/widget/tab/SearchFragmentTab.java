/*
 * Provides a pager title tab that shows its title as text or, when the title is exactly "VIP", an
 * animated GIF loaded with Glide into an image view. Only the text variant reacts to scrolling:
 * its colour fades between a fixed normal colour and a fixed selected colour, while the image tab
 * stays unchanged.
 */
package com.fennonia.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.fennonia.R;
import com.fennonia.databinding.ViewScaleTransitionTab2Binding;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SearchFragmentTab extends CommonPagerTitleView {

    private int mSelectedColor = Color.parseColor("#ff1a1a1a");
    private int mNormalColor = Color.parseColor("#991a1a1a");
    private ViewScaleTransitionTab2Binding binding;

    private SearchFragmentTab(Context context) {
        super(context);
    }

    public SearchFragmentTab(Context context, String title) {
        super(context);
        // Padding and text size come from dimension resources already converted to pixels, which
        // is why the text size is applied with COMPLEX_UNIT_PX.
        int padding = (int) getResources().getDimension(R.dimen.dp10);
        float textSize = getResources().getDimension(R.dimen.sp24);
        binding = ViewScaleTransitionTab2Binding.inflate(LayoutInflater.from(getContext()), this, false);
        setContentView(binding.getRoot());
        binding.getRoot().setPaddingRelative(padding, 0, padding, 0);
        // The comparison is case-sensitive, and a null title takes the text branch.
        if (!"VIP".equals(title)) {
            binding.titleTv.setVisibility(VISIBLE);
            binding.titleIv.setVisibility(GONE);
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            binding.titleTv.setText(title);
        } else {
            // The VIP tab shows an animated image instead of text
            binding.titleTv.setVisibility(GONE);
            binding.titleIv.setVisibility(VISIBLE);
            Glide.with(getContext()).asGif().load(R.drawable.ic_tuijian_vip).into(binding.titleIv);
        }
    }



    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The visibility check makes the VIP image tab ignore colour changes. binding is null only
        // when the private no-argument constructor was used.
        if (binding != null && binding.titleTv.getVisibility() == VISIBLE) {
            int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
            binding.titleTv.setTextColor(color);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (binding != null && binding.titleTv.getVisibility() == VISIBLE) {
            int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
            binding.titleTv.setTextColor(color);
        }
    }
}

/*
 * Hosts the feed tab: a two-page ViewPager (all posts, and posts from followed users) with a
 * custom tab strip, an unread-message badge, a dot for the follow page, a publishing popup and a
 * type filter for the first page. Page changes are forwarded by hand to the tab strip. The current
 * page index decides which child goTop reaches, and the filter only ever applies to page 0. Unread
 * state is fetched on data load and each time the tab becomes visible.
 */
package com.fennonia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.databinding.FragmentDynamicBinding;
import com.fennonia.databinding.PopupDynamicScreeningBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.ui.fragment.dynamic.DynamicChildFragment;
import com.fennonia.ui.fragment.dynamic.NewDynamicFragment;
import com.fennonia.ui.pop.ReleaseDynamicPop;
import com.fennonia.widget.tab.SearchFragmentTab;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 动态tab：第0页全部动态（NewDynamicFragment），第1页关注的人的动态（DynamicChildFragment mode 4）
 */
public class DynamicFragment extends BaseFragment<FragmentDynamicBinding> {

    /**
     * Page 0. It also receives the filter type and anchors its guide view to the release button.
     */
    private NewDynamicFragment newDynamicFragment;
    /**
     * Page 1, created with mode 4 and no first argument.
     */
    private DynamicChildFragment followFragment;
    private DynamicModel dynamicModel;
    /**
     * Created on first tap and reused afterwards.
     */
    private ReleaseDynamicPop releaseDynamicPop;
    /**
     * Built on first use in showScreening and reused afterwards.
     */
    private PopupWindow screeningPop;

    @Override
    protected FragmentDynamicBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentDynamicBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        setStatusBarPadding(viewBinding.getRoot());
        dynamicModel = new DynamicModelImpl();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(newDynamicFragment = new NewDynamicFragment());
        fragments.add(followFragment = DynamicChildFragment.getInstance(null, 4));
        String[] titles = {getString(R.string.dynamic), getString(R.string.follow)};
        viewBinding.viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // Keeps both pages alive, so switching tabs never destroys either child.
        viewBinding.viewpager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Tabs take their natural width instead of being stretched to fill the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SearchFragmentTab tab = new SearchFragmentTab(getContext(), titles[index]);
                // A tab click moves the pager. The reverse direction, pager to tab, is handled by
                // the page listener in initEvent.
                tab.setOnClickListener(v -> viewBinding.viewpager.setCurrentItem(index));
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (dp45) rather than at
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight((int) getDimension(R.dimen.dp3));
                indicator.setLineWidth(getDimension(R.dimen.dp45));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                indicator.setColors(Color.parseColor("#FFE9BF87"));
                return indicator;
            }
        });
        viewBinding.tabLayout.setNavigator(commonNavigator);
        // Both badges stay hidden until getUnRead reports.
        viewBinding.noReadFollow.setVisibility(View.GONE);
        viewBinding.unRead.setVisibility(View.GONE);
    }

    @Override
    protected void obtainData() {
        getUnRead();
    }

    @Override
    protected void initEvent() {
        viewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The strip is not bound to the pager, so all three scroll events are forwarded
                // manually to keep the indicator in step.
                viewBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.tabLayout.onPageSelected(position);
                // Opening the follow page clears its dot.
                if (position == 1) {
                    viewBinding.noReadFollow.setVisibility(View.GONE);
                }
                // The filter only applies to page 0, so it is hidden on the follow page.
                viewBinding.screening.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewBinding.tabLayout.onPageScrollStateChanged(state);
            }
        });
        viewBinding.message.setOnClickListener(v -> {
            // The badge is hidden straight away; the next getUnRead decides whether it comes back.
            viewBinding.unRead.setVisibility(View.GONE);
            startActivity(new Intent(getContext(), DynamicMessageActivity.class));
        });
        viewBinding.release.setOnClickListener(v -> {
            if (releaseDynamicPop == null) {
                releaseDynamicPop = new ReleaseDynamicPop(getContext());
            }
            // Labels are reset on every open, so none carry over from an earlier use.
            releaseDynamicPop.setLabel(null, null);
            releaseDynamicPop.show(v);
        });
        viewBinding.screening.setOnClickListener(this::showScreening);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewBinding is null until the view exists. The guard stops these calls when the
        // visibility hint arrives before initView.
        if (isVisibleToUser && viewBinding != null) {
            getUnRead();
            newDynamicFragment.addDynamicGuideView(viewBinding.release);
        }
    }

    /**
     * 互动消息未读数和关注动态未读标记
     */
    private void getUnRead() {
        // Shows the count on the badge, capped as "99+": 150 displays "99+" and 0 hides the badge.
        dynamicModel.getUnRead(count -> {
            if (isFinishing()) return;
            viewBinding.unRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            viewBinding.unRead.setText(count > 99 ? "99+" : String.valueOf(count));
        });
        // This callback only ever shows the dot. Hiding it happens in initView and onPageSelected.
        dynamicModel.getFollowDynamicNotRead(isNotRead -> {
            if (isFinishing()) return;
            // The follow page's list (fetched with the tab) clears the server's flag; the dot stays until that page is opened.
            if (isNotRead && viewBinding.viewpager.getCurrentItem() != 1) viewBinding.noReadFollow.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 筛选：全部 0、活动 1、图片 2、视频 3
     */
    private void showScreening(View anchor) {
        // Built once. Being focusable and outside-touchable, with a transparent background
        // drawable, lets taps outside the popup dismiss it.
        if (screeningPop == null) {
            PopupDynamicScreeningBinding binding = PopupDynamicScreeningBinding.inflate(LayoutInflater.from(getContext()));
            screeningPop = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            screeningPop.setOutsideTouchable(true);
            screeningPop.setBackgroundDrawable(new ColorDrawable(0));
            binding.all.setOnClickListener(v -> setDynamicType(0));
            binding.activity.setOnClickListener(v -> setDynamicType(1));
            binding.img.setOnClickListener(v -> setDynamicType(2));
            binding.video.setOnClickListener(v -> setDynamicType(3));
        }
        // Drops down below the anchor, aligned to its end edge.
        screeningPop.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    /**
     * Closes the popup, then passes the type (0 to 3) to page 0 only.
     */
    private void setDynamicType(int type) {
        screeningPop.dismiss();
        newDynamicFragment.setDynamicType(type);
    }

    /**
     * Does nothing before the view exists. Otherwise it scrolls the list of whichever page is
     * showing.
     */
    public void goTop() {
        if (viewBinding == null) return;
        if (viewBinding.viewpager.getCurrentItem() == 0) {
            newDynamicFragment.goTop();
        } else {
            followFragment.goTop();
        }
    }
}

/*
 * Hosts the dynamic feed screen: a banner above a tabbed ViewPager, with one DynamicChildFragment
 * per tab. obtainData asks bannerModel and dynamicModel for data, and their callbacks
 * getSecretBanner and getHotLabel fill the banner and build the pages and tabs. The fragments list
 * built in getHotLabel is shared state. The app-bar listener, addDynamicGuideView, setDynamicType
 * and goTop all act on it, and each one first checks that viewBinding exists and that the list has
 * entries. The page listener drives the tab strip during swipes, and tab clicks set the pager
 * item, so the strip and the pager stay in step.
 */
package com.fennonia.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fennonia.R;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.SecretBannerBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.FragmentNewDynamicBinding;
import com.fennonia.model.BannerModel;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.callback.banner.SecretBannerCallBack;
import com.fennonia.model.callback.dynamic.HotLabelCallBack;
import com.fennonia.model.impl.BannerModelImpl;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.sys.viewpager.banner.loader.SecretBannerLoader;
import com.fennonia.widget.tab.CenterTab;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NewDynamicFragment extends BaseFragment<FragmentNewDynamicBinding> implements SecretBannerCallBack, HotLabelCallBack {

    /**
     * Last app-bar offset seen by the listener. It starts at 0, which AppBarLayout reports when
     * the bar is fully expanded, so a nonzero value means the bar is at least partly collapsed.
     */
    private int lastVerticalOffset;
    private BannerModel bannerModel;
    private DynamicModel dynamicModel;
    /**
     * Pages built by getHotLabel, one per tab in the same order as the titles. Code elsewhere
     * casts each entry to DynamicChildFragment.
     */
    private List<Fragment> fragments;

    @Override
    protected FragmentNewDynamicBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentNewDynamicBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        bannerModel = new BannerModelImpl();
        dynamicModel = new DynamicModelImpl();
    }

    /**
     * Relies on initView having created both models first, since each call passes this fragment as
     * the callback.
     */
    @Override
    protected void obtainData() {
        bannerModel.getSecretBanner(this);
        dynamicModel.hotLabel(this);
    }

    @Override
    protected void initEvent() {
        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Starts true to match the initial offset of 0, so the first offset reported while
            // expanded causes no update.
            boolean lastIsEnable = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips repeated reports of the same offset, and lastVerticalOffset is only
                // written when it changes.
                if (lastVerticalOffset != verticalOffset) {
                    lastVerticalOffset = verticalOffset;
                    // Pull-to-refresh is allowed only while the bar is fully expanded (offset 0),
                    // which keeps refresh from competing with the bar's own scroll.
                    boolean isEnable = verticalOffset == 0;
                    // Children are updated only when the expanded state flips, not on every pixel
                    // of scrolling.
                    if (lastIsEnable != isEnable) {
                        lastIsEnable = isEnable;
                        if (viewBinding != null && !CollectionUtils.isEmpty(fragments)) {
                            for (Fragment fragment : fragments) {
                                ((DynamicChildFragment) fragment).setEnableRefresh(lastIsEnable);
                            }
                        }
                    }
                }
            }
        });

        // Forwards every pager event to the tab strip so its indicator follows swipes.
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewBinding.tabLayout.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void getSecretBanner(List<SecretBannerBean> beanList) {
        // Returns early when isFinishing reports true, so views are not touched after teardown.
        if (isFinishing()) return;
        if (!CollectionUtils.isEmpty(beanList)) {
            int padding = (int) getDimension(R.dimen.dp15);
            // The banner is the screen width less a dp15 padding on each side. For example, a
            // 1080-pixel screen with a 45-pixel padding gives 990, and (int)(990 * 0.3478261F)
            // gives a height of 344.
            int bannerWidth = UIUtil.getScreenWidth(getContext()) - padding - padding;
            int bannerHeight = (int) (bannerWidth * 0.3478261F);
            ViewGroup.LayoutParams params = viewBinding.bannerView.getLayoutParams();
            params.height = bannerHeight;
            viewBinding.bannerView.setLayoutParams(params);
            viewBinding.bannerView.setImages(beanList).setImageLoader(new SecretBannerLoader(bannerWidth, bannerHeight, padding)).start();
            // The click position indexes the captured beanList, so a tap opens WebActivity with
            // the URL and title of the item shown.
            viewBinding.bannerView.setOnBannerListener(position -> {
                SecretBannerBean bean = beanList.get(position);
                WebActivity.startThis(getContext(), bean.getUrl(), bean.getTitle());
            });
        }
    }

    /**
     * Passes the first page a vertical offset of dp58 plus the banner height. The height uses the
     * same formula as getSecretBanner but is kept as a float until the final int cast.
     */
    public void addDynamicGuideView(TextDrawable textDrawable) {
        if (viewBinding != null && !CollectionUtils.isEmpty(fragments)) {
            DynamicChildFragment childFragment = (DynamicChildFragment) fragments.get(0);
            float padding = getDimension(R.dimen.dp15);
            float bannerHeight = (UIUtil.getScreenWidth(getContext()) - padding - padding) * 0.3478261F;
            childFragment.addDynamicGuideView((int) (getDimension(R.dimen.dp58) + bannerHeight), textDrawable);
        }
    }

    /**
     * Expands a collapsed app bar, switches to the first page and forwards the type to that page
     * only.
     */
    public void setDynamicType(int type) {
        if (viewBinding != null && !CollectionUtils.isEmpty(fragments)) {
            if (lastVerticalOffset != 0) {
                viewBinding.appBar.setExpanded(true);
            }
            viewBinding.viewPager.setCurrentItem(0);
            DynamicChildFragment childFragment = (DynamicChildFragment) fragments.get(0);
            childFragment.setDynamicType(type);
        }
    }

    /**
     * Expands the app bar if needed, then scrolls whichever page is currently selected back to the
     * top.
     */
    public void goTop() {
        if (viewBinding != null && !CollectionUtils.isEmpty(fragments)) {
            if (lastVerticalOffset != 0) {
                viewBinding.appBar.setExpanded(true);
            }
            int position = viewBinding.viewPager.getCurrentItem();
            DynamicChildFragment childFragment = (DynamicChildFragment) fragments.get(position);
            childFragment.goTop();
        }
    }

    @Override
    public void getHotLabel(List<HotLabelBean> beanList) {
        // Each call replaces the fragments list and the adapter, so the tabs always match the
        // latest label list.
        if (isFinishing()) return;
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("全部");
        // The first page always exists, created with a null label and 0. Each label then adds a
        // page with its id and 5, so an empty or missing label list still yields one tab.
        fragments.add(DynamicChildFragment.getInstance(null, 0));
        if (!CollectionUtils.isEmpty(beanList)) {
            for (HotLabelBean bean : beanList) {
                String labelId = String.valueOf(bean.getLabelId());
                titles.add(bean.getLabel());
                fragments.add(DynamicChildFragment.getInstance(labelId, 5));
            }
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewBinding.viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive instead of recreating pages as
        // the user swipes away.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off keeps tabs at their own width, so the strip can scroll when labels
        // overflow the screen.
        commonNavigator.setAdjustMode(false);
        int padding = (int) getDimension(R.dimen.dp15);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CenterTab tab = new CenterTab(getContext(), (int) getDimension(R.dimen.dp15), 16, titles.get(index));
                // A tab click selects its page, and the pager listener then moves the indicator.
                tab.setOnClickListener(view -> viewBinding.viewPager.setCurrentItem(index));
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE stretches the line to the full tab width. With a height of dp28
                // and a radius of dp14, it draws a rounded pill behind the selected title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight((int) getDimension(R.dimen.dp28));
                indicator.setRoundRadius(getDimension(R.dimen.dp14));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                indicator.setColors(Color.parseColor("#E9BF87"));
                return indicator;
            }
        });
        viewBinding.tabLayout.setNavigator(commonNavigator);
    }
}

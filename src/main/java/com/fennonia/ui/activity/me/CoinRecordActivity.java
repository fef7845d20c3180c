/*
 * Shows a paged list of coin records filtered by the selected tab, without a ViewPager. Tab
 * clicks, the first load, pull-to-refresh and load-more all call userModel.getCoinRecord with a
 * callback from currentTabCallback. That callback passes the reply to getCoinRecord or
 * getCoinRecordFail only if no tab switch happened since the request. Page 1 replaces the list (or
 * creates the adapter the first time), and later pages are appended. The last page delivered is
 * stored in page, so load-more knows which page to ask for next.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.CoinRecordBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.ActivityCoinRecordBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.CoinRecordCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.mine.CoinRecordAdapter;
import com.fennonia.widget.tab.CenterTab;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CoinRecordActivity extends ToolbarBaseActivity1<ActivityCoinRecordBinding> implements CoinRecordCallBack {
    private UserModel userModel;
    /**
     * page is the last page that arrived successfully. type is the clicked tab index, sent to the
     * server as the record filter.
     */
    private int page = 1, type = 0;
    /** Counts tab switches; replies to requests made before the latest switch are dropped. */
    private int tabGeneration = 0;
    private CoinRecordAdapter adapter;

    @Override
    protected ActivityCoinRecordBinding setContentBinding() {
        return ActivityCoinRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle("金币记录");
        userModel = new UserModelImpl();
        // Tab order matters because the index itself is sent as type. The sixth label exists only
        // when SugarConst.USER_IsBoy is false, giving 6 tabs instead of 5.
        final String[] mDataList = SugarConst.USER_IsBoy ? new String[]{"全部", "支出", "收入", "待到账", "已退回"} : new String[]{"全部", "支出", "收入", "待到账", "已退回", "提现"};
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CenterTab centerTab = new CenterTab(getContext(), (int) getDimension(R.dimen.dp15), 16, mDataList[index]);
                centerTab.setSelectedColor(0xFF1A1A1A);
                centerTab.setNormalColor(0x991A1A1A);
                // A tab click scrolls back to the top and reloads page 1 for the new type behind a
                // blocking progress dialog.
                centerTab.setOnClickListener(view -> {
                    viewBinding.swipeToLoad.goTop(false);
                    type = index;
                    // The counter must change before currentTabCallback() runs below, so the new
                    // request captures the new generation and every older pending request is
                    // ignored.
                    tabGeneration++;
                    showProgress("", false, false);
                    userModel.getCoinRecord(1, type, currentTabCallback());
                    // Nothing pages this navigator, so the click itself has to move the selection
                    // and the indicator line.
                    viewBinding.tabLayout.onPageSelected(index);
                    viewBinding.tabLayout.onPageScrolled(index, 0.0f, 0);
                });
                return centerTab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(getDimension(R.dimen.dp3));
                indicator.setYOffset(getDimension(R.dimen.dp8));
                indicator.setXOffset(getDimension(R.dimen.dp15));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0F));
                indicator.setColors(Color.parseColor("#E9BF87"));
                return indicator;
            }
        });
        viewBinding.tabLayout.setNavigator(commonNavigator);
    }

    @Override
    protected void obtainData() {
        userModel.getCoinRecord(1, type, currentTabCallback());
    }

    /**
     * Captures tabGeneration at request time. If a request is sent at generation 2 and the user
     * then switches tab (making it 3), the reply is dropped. Refresh and load-more do not change
     * the counter, so their replies still arrive unless a tab switch happens in between.
     */
    private CoinRecordCallBack currentTabCallback() {
        final int generation = tabGeneration;
        return new CoinRecordCallBack() {
            @Override
            public void getCoinRecord(List<CoinRecordBean> list, int page, boolean hasMore) {
                if (generation == tabGeneration) {
                    CoinRecordActivity.this.getCoinRecord(list, page, hasMore);
                }
            }

            @Override
            public void getCoinRecordFail(int errorCode) {
                if (generation == tabGeneration) {
                    CoinRecordActivity.this.getCoinRecordFail(errorCode);
                }
            }
        };
    }

    @Override
    protected void initEvent() {
        // Refresh always restarts from page 1 of the current type.
        viewBinding.swipeToLoad.setOnRefreshListener(() -> userModel.getCoinRecord(1, type, currentTabCallback()));
        // Asks for the page after the last one received. Because page changes only on success, a
        // failed load-more retries the same page.
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> userModel.getCoinRecord(page + 1, type, currentTabCallback()));
    }

    @Override
    public void getCoinRecord(List<CoinRecordBean> list, int page, boolean hasMore) {
        // Replies can arrive after the user has left the screen, so they are ignored then.
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        // Stops the refresh or load-more indicator, whichever of the two started the request.
        viewBinding.swipeToLoad.noLoadOrRefresh();
        if (page == 1) {
            // The adapter and layout manager are created lazily on the first page-1 result and
            // reused after that.
            if (adapter == null) {
                viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new CoinRecordAdapter(getContext(), list);
                viewBinding.swipeToLoad.setAdapter(adapter);
            } else {
                adapter.replaceData(list);
            }
            // Passing an empty string clears the empty-list message.
            viewBinding.swipeToLoad.setNoData(CollectionUtils.isEmpty(list) ? "暂无金币记录" : "");
        } else {
            adapter.insertItems(list);
        }
        // Load-more stays on only while the server reports more pages.
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasMore);
        this.page = page;
    }

    @Override
    public void getCoinRecordFail(int errorCode) {
        if (isFinishing()) {
            return;
        }
        // A failure keeps the current list and page, so refresh or load-more can simply be tried
        // again.
        dismissProgress();
        viewBinding.swipeToLoad.noLoadOrRefresh();
    }
}

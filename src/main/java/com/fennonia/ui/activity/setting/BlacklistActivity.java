/*
 * Lists the user's blacklist from "user/getBackList" in a RecyclerView with pull-to-refresh. While
 * the list is empty, a DefaultView runs during loading, and an empty result shows the no-data
 * text. Removing an entry is done in BlacklistAdapter.
 */
package com.fennonia.ui.activity.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.bean.BlacklistBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.adapter.BlacklistAdapter;
import com.fennonia.widget.DefaultView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名：BlacklistActivity
 * @描述：黑名单页面
 */
public class BlacklistActivity extends SwipeBackActivity {
    private SwipeRefreshLayout ppmSwipeRefresh;
    private RecyclerView ppmList;
    private DefaultView ppmDefaultView;
    private AppCompatTextView ppmNoData;
    private BlacklistAdapter blacklistAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_black_list);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.blacklist));
        ppmDefaultView = findViewById(R.id.ppm_defaultView);
        ppmSwipeRefresh = findViewById(R.id.ppm_swipeRefresh);
        ppmList = findViewById(R.id.swipe_target);
        ppmNoData = findViewById(R.id.ppm_noData);
        ppmList.setLayoutManager(new LinearLayoutManager(getContext()));
        blacklistAdapter = new BlacklistAdapter(getContext(), new ArrayList<>());
        ppmList.setAdapter(blacklistAdapter);
    }

    @Override
    protected void obtainData() {
        // The refresh spinner is shown by hand for the first load, because the listener below runs
        // only on a user pull.
        ppmSwipeRefresh.setRefreshing(true);
        getBlack(true);
    }

    @Override
    protected void initEvent() {
        ppmSwipeRefresh.setOnRefreshListener(() -> {
            // A pull always reloads the whole list, so it replaces the adapter's data instead of
            // appending.
            getBlack(true);
        });
    }

    /**
     * With isRefresh true, the result replaces the list and stops the spinner; with false, items
     * are appended and the spinner is left alone.
     */
    private void getBlack(boolean isRefresh) {
        if (blacklistAdapter.getItemCount() == 0) {
            // The loading view runs only on an empty list, so a refresh over shown rows keeps
            // those rows visible.
            ppmDefaultView.start();
        }
        // The no-data text is hidden before the request; onSuccess sets it again from the final
        // item count.
        ppmNoData.setVisibility(View.GONE);
        // No query parameters are sent. Each array element is parsed into a BlacklistBean as in
        // the address list.
        OkHttpUtils.get(true, "user/getBackList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONArray jsonArray = JSON.parseArray(data);
                int size = jsonArray.size();
                List<BlacklistBean> blacklistBeans = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String string = jsonArray.getString(i);
                    BlacklistBean blacklistBean = JSON.parseObject(string, BlacklistBean.class);
                    blacklistBeans.add(blacklistBean);
                }
                if (isRefresh) {
                    ppmSwipeRefresh.setRefreshing(false);
                    blacklistAdapter.replaceData(blacklistBeans);
                } else {
                    blacklistAdapter.insertItems(blacklistBeans);
                }
                // Checked after the data change, so an empty response to a refresh shows the
                // no-data text.
                ppmNoData.setVisibility(blacklistAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                ppmDefaultView.stop();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the old rows stay, and the no-data text stays hidden even when the
                // list is empty.
                ppmDefaultView.stop();
                if (isRefresh) {
                    ppmSwipeRefresh.setRefreshing(false);
                }

            }
        });
    }
}

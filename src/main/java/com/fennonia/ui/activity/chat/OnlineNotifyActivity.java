/*
 * Shows a paged list of same-city online notifications from v17/user/onlineNotification. The first
 * load and each refresh request page 1, and load more requests pageNum + 1. pageNum changes only
 * on success, so a failed load more asks for the same page again. The adapter and layout manager
 * are created on the first page-1 response that has a list. Later page-1 responses replace its
 * data, and later pages append to it.
 */
package com.fennonia.ui.activity.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.OnlineNotifyBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.databinding.ActivityOnlineNotifyBinding;
import com.fennonia.ui.adapter.OnlineNotifyAdapter;

import java.util.LinkedHashMap;
import java.util.List;

public class OnlineNotifyActivity extends ToolbarBaseActivity1<ActivityOnlineNotifyBinding> {

    private OnlineNotifyAdapter adapter;
    /**
     * The last page loaded successfully.
     */
    private int pageNum = 1;

    @Override
    protected ActivityOnlineNotifyBinding setContentBinding() {
        return ActivityOnlineNotifyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle("同城上线通知");
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> requestData(1));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> requestData(pageNum + 1));
    }

    @Override
    protected void obtainData() {
        requestData(1);
    }

    /**
     * The parameter shadows the field. The field is written only at the end of onSuccess.
     */
    private void requestData(int pageNum) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pageNumber", pageNum);
        OkHttpUtils.get(true, "v17/user/onlineNotification", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                OnlineNotifyBean bean = JSON.parseObject(response, OnlineNotifyBean.class);
                List<OnlineNotifyBean> list = bean.rows;
                int size = list == null ? 0 : list.size();
                // A page of 20 or more rows keeps load more on. For example, 20 rows turns it on
                // and 19 turns it off.
                boolean load = size >= 20;
                // noLoadOrRefresh is called on every success and failure before anything else
                // changes.
                viewBinding.swipeToLoad.noLoadOrRefresh();
                // Page 1 builds or replaces the list. A null list leaves the current rows as they
                // are.
                if (pageNum == 1) {
                    if (list != null) {
                        if (adapter == null) {
                            viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new OnlineNotifyAdapter(getContext(), list);
                            viewBinding.swipeToLoad.setAdapter(adapter);
                        } else {
                            adapter.replaceData(list);
                        }
                    }
                    // An empty or null page 1 shows "暂无数据". Otherwise null is passed.
                    viewBinding.swipeToLoad.setNoData(size == 0 ? "暂无数据" : null);
                } else {
                    if (list != null) {
                        // Pages after the first are appended to the existing adapter.
                        adapter.insertItems(list);
                    }
                }
                viewBinding.swipeToLoad.setLoadMoreEnabled(load);
                // Saved only here, so the next load more requests the page after this one.
                OnlineNotifyActivity.this.pageNum = pageNum;
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // On failure pageNum is kept and only noLoadOrRefresh runs.
                if (isFinishing()) return;
                viewBinding.swipeToLoad.noLoadOrRefresh();
            }
        });
    }
}

/*
 * Shows a paged list of who viewed the user's private photos. The swipe widget's listeners drive
 * loading: refresh asks UserModel for page 1 and load-more for the page after the last one loaded.
 * getPrivateSpace replaces the list and sets the empty placeholder for page 1, and appends for
 * later pages. Both it and getPrivateSpaceFail stop the matching indicator.
 */
package com.fennonia.ui.activity.me;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.PrivateSpaceBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.LayoutNullPrivateSpaceBinding;
import com.fennonia.databinding.LayoutSwipeRecyclerBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.PrivateSpaceCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.PrivateSpaceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁看过我的私密照片
 */
public class PrivateSpaceActivity extends ToolbarBaseActivity1<LayoutSwipeRecyclerBinding> implements PrivateSpaceCallBack {

    private PrivateSpaceAdapter adapter;
    private UserModel userModel;
    /**
     * Last page loaded successfully; load-more asks for page + 1.
     */
    private int page = 1;

    @Override
    protected LayoutSwipeRecyclerBinding setContentBinding() {
        return LayoutSwipeRecyclerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle("私密空间");
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PrivateSpaceAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setAdapter(adapter);
        userModel = new UserModelImpl();
    }

    @Override
    protected void obtainData() {
        // Only turns the refresh indicator on; requests come from the listeners set in initEvent.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            // Refresh always restarts at page 1.
            userModel.getPrivateSpace(1, PrivateSpaceActivity.this);
        });
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            userModel.getPrivateSpace(page + 1, PrivateSpaceActivity.this);
        });
    }

    @Override
    public void getPrivateSpace(List<PrivateSpaceBean> items, int page, boolean hasMore) {
        if (isFinishing()) {
            return;
        }
        // Page 1 replaces the list and decides whether the empty placeholder shows; later pages
        // are appended.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(items);
            if (CollectionUtils.isEmpty(items)) {
                LayoutNullPrivateSpaceBinding rBinding = LayoutNullPrivateSpaceBinding.inflate(LayoutInflater.from(getContext()));
                // The placeholder's text is replaced only when SugarConst.isCanVideo is false.
                if (!SugarConst.isCanVideo) {
                    rBinding.content.setText("还没有人看过你的私密照片哦");
                }
                viewBinding.swipeToLoad.setNoData(rBinding.getRoot());
            } else {
                viewBinding.swipeToLoad.setNoData((View) null);
            }
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(items);
        }
        // Load-more stays enabled only while the response reports more pages.
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasMore);
        // Page advances only here, on success, so a failed load-more is retried for the same page;
        // e.g. with page 2 loaded, requests ask for 3 until one succeeds.
        this.page = page;
    }

    @Override
    public void getPrivateSpaceFail(int page) {
        if (isFinishing()) {
            return;
        }
        // Failure only stops the matching indicator and leaves the list and page as they were.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }
}

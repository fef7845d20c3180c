/*
 * Shows one paged, two-column grid of users for the list type given to getFragment, loaded from
 * "v13/user/getUserPageList". Refreshes and load-mores both go through getUserPageList, which
 * shares page, isRequest and requestId across overlapping requests. A refresh supersedes any
 * running request, and stale callbacks only close their spinner. isEvent is armed by visibility
 * and resume, and event() consumes it on the first drag, load-more or later refresh, so each
 * arming reports at most one interaction. An event-bus filter event puts the list back into the
 * refreshing state once data has loaded.
 */
package com.fennonia.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseLazyFragment;
import com.fennonia.commot.bean.FilterBus;
import com.fennonia.commot.bean.GoodBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.FragmentGoodBinding;
import com.fennonia.ui.adapter.GoodAdapter;
import com.fennonia.widget.sys.recycler.ScrollSpeedGridLayoutManger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodFragment extends BaseLazyFragment<FragmentGoodBinding> {
    private GoodAdapter goodAdapter;
    private int listType;
    /**
     * Next page number to request; a refresh resets it to 1 and each successful response advances
     * it by one.
     */
    private int page = 1;
    /**
     * Armed by setUserVisibleHint, setEvent and onResume, and cleared by event() once it reports.
     */
    private boolean isEvent = false;
    /**
     * True until the refresh listener first runs, so that first refresh loads without reporting an
     * interaction.
     */
    private boolean isOneRefresh = true;

    /**
     * Reports one event for the current list type and disarms isEvent, so further drags report
     * nothing until the flag is armed again; a list type outside 1 to 4 only disarms it.
     */
    private void event() {
        if (isEvent) {
            isEvent = false;
            switch (listType) {
                case 1:
                    MobClickAgentUtils.onEvent("BJ2_1_1", "精选列表曝光并滑动");
                    break;
                case 2:
                    MobClickAgentUtils.onEvent("BJ2_1_2", "新人列表曝光并滑动");
                    break;
                case 3:
                    MobClickAgentUtils.onEvent("BJ2_1_3", "活跃列表曝光并滑动");
                    break;
                case 4:
                    MobClickAgentUtils.onEvent("BJ2_1_4", "VIP列表曝光并滑动");
                    break;
            }
        }
    }

    /**
     * Stores the list type in the fragment arguments, which Android restores when it recreates the
     * fragment; initView reads it back, so an instance made without this factory has no arguments
     * to read.
     */
    public static GoodFragment getFragment(int listType) {
        GoodFragment fragment = new GoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible arms the event and becoming hidden disarms it.
        isEvent = isVisibleToUser;
    }

    public void setEvent(boolean isEvent) {
        this.isEvent = isEvent;
    }

    @Override
    public void onResume() {
        super.onResume();
        isEvent = true;
    }

    @Override
    protected FragmentGoodBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentGoodBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        listType = getArguments().getInt("listType");
        goodAdapter = new GoodAdapter(getContext(), new ArrayList<>());
        goodAdapter.setListType(listType);
        viewBinding.swipeToLoad.setLayoutManager(new ScrollSpeedGridLayoutManger(getContext(),2));
        viewBinding.swipeToLoad.setAdapter(goodAdapter);
    }

    @Override
    protected void obtainData() {
        // Only enters the refreshing state; the request itself is made by getUserPageList from the
        // refresh listener set in initEvent.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    public void requestData() {
        getUserPageList(true);
    }


    @Override
    protected void initEvent() {
        // The start of a drag gesture is what counts as the user scrolling this list.
        viewBinding.swipeToLoad.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        event();
                        break;
                }
            }
        });

        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            if (!isOneRefresh) {
                event();
            }
            isOneRefresh = false;
            getUserPageList(true);
        });
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            event();
            getUserPageList(false);
        });


    }

    public void goTop() {
        if (viewBinding != null) {
            viewBinding.swipeToLoad.goTop();
        }
    }

    /**
     * Blocks a second load-more while a request is running, so page is not advanced twice. A
     * refresh replaces the running request.
     */
    private boolean isRequest = false;
    /**
     * Counts started requests; a callback whose number is no longer current is ignored.
     */
    private int requestId = 0;

    /**
     * A load-more is dropped while any request is running, but a refresh always goes ahead: it
     * resets page to 1 and takes a new requestId, so the earlier callback sees a different id and
     * is discarded. Example: a load-more for page 3 is running with id 4; a refresh starts with id
     * 5 and page 1; when the page-3 response arrives, 4 != 5, so it only stops the load-more
     * spinner and leaves the data untouched.
     */
    private void getUserPageList(final boolean isRefresh) {
        try {
            if (isRequest && !isRefresh) {
                return;
            }
            isRequest = true;
            final int id = ++requestId;
            if (isRefresh) {
                page = 1;
            }
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("pageNumber", page);
            map.put("listType", listType);
            // filter2Map receives the same map, so whatever it adds is sent together with
            // pageNumber and listType.
            SugarConst.filter2Map(map);
            OkHttpUtils.get(isFragmentVisible,"v13/user/getUserPageList", map, new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // Drops the response if the fragment is finishing, before any view is touched.
                    if(isFinishing()){
                        return;
                    }
                    if (id != requestId) {
                        if (!isRefresh) {
                            viewBinding.swipeToLoad.setLoadingMore(false);
                        }
                        return;
                    }

                    if (isRefresh) {
                        viewBinding.swipeToLoad.setRefreshing(false);
                    } else {
                        viewBinding.swipeToLoad.setLoadingMore(false);
                    }

                    isRequest = false;
                    GoodBean goodBean = JSON.parseObject(response, GoodBean.class);
                    if (isRefresh) {
                        // A refresh replaces the list contents; a load-more appends the new rows.
                        goodAdapter.replaceData(goodBean.getRows());
                    } else {
                        goodAdapter.insertItems(goodBean.getRows());
                    }
                    if (goodAdapter.getItemCount() == 0) {
                        // The toast appears only on the visible tab, while the empty view is
                        // updated on every tab.
                        if (isFragmentVisible) {
                            ToastUtils.show(R.string.no_data_1);
                        }
                        viewBinding.gNoData.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.gNoData.setVisibility(View.GONE);
                    }

                    viewBinding.gRecommendedUsers.setVisibility(goodBean.getDataType() == 1 ? View.VISIBLE : View.GONE);
                    // Load-more stays enabled only while getPageNum() exceeds the page just
                    // loaded. Example: getPageNum() returns 3; page 1 loads, 3 > 1 enables it and
                    // page becomes 2; page 2 loads, 3 > 2, and page becomes 3; page 3 loads, 3 > 3
                    // is false, so load-more turns off.
                    viewBinding.swipeToLoad.setLoadMoreEnabled(goodBean.getPageNum() > page);
                    page++;

                }

                @Override
                public void onFailure(int code, String msg) {
                    if(isFinishing()){
                        return;
                    }
                    if (id != requestId) {
                        if (!isRefresh) {
                            viewBinding.swipeToLoad.setLoadingMore(false);
                        }
                        return;
                    }
                    // A failure leaves page unchanged, so the next load-more asks for the same
                    // page again.
                    isRequest = false;
                    if (isRefresh) {
                        viewBinding.swipeToLoad.setRefreshing(false);
                    } else {
                        viewBinding.swipeToLoad.setLoadingMore(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            if(isFinishing()){
                return;
            }
            if (isRefresh) {
                viewBinding.swipeToLoad.setRefreshing(false);
            } else {
                viewBinding.swipeToLoad.setLoadingMore(false);
            }
        }


    }


    @Override
    public void destroy() {
        super.destroy();
        // Pairs with the register call in initView.
        EventBusUtils.unregister(this);
    }

    /**
     * 获取筛选事件
     *
     * @param filterBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilterBus(FilterBus filterBus) {
        // Before data has loaded the event is ignored; afterwards the list re-enters the
        // refreshing state, as obtainData does for the first load.
        if (isLoadedData) {
            viewBinding.swipeToLoad.setRefreshing(true);
        }
    }


}

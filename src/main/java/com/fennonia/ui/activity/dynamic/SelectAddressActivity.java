/*
 * Paged list of addresses near the coordinates stored in SugarConst, with a null entry kept as the
 * first row. Pull-to-refresh asks the model for page 1 and load-more for currentPage + 1, and
 * getNearbyAddress places the reply in the adapter. Tapping a row returns its lng, lat and poi;
 * tapping the null row returns RESULT_OK without data. The search button opens
 * SearchAddressActivity, and an OK result from it is passed straight back to this screen's caller.
 */
package com.fennonia.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.SearchLocationInfo;
import com.fennonia.databinding.ActivitySelectAddress2Binding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.NearbyAddressCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.adapter.dynamic.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选地址
 */
public class SelectAddressActivity extends ToolbarBaseActivity1<ActivitySelectAddress2Binding> implements NearbyAddressCallBack {

    /**
     * Request code used by callers to recognise this screen's result.
     */
    public static final int REQ = 11;

    public static void startThis(Activity activity, String address) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, REQ);
    }

    /**
     * Coordinates kept as strings because searchNearbyAddress takes them in that form. They are
     * set in obtainData.
     */
    private String lat;
    private String lng;
    private String address;
    private SelectAddressAdapter adapter;
    /**
     * Last page applied in getNearbyAddress; load-more asks for the next one.
     */
    private int currentPage = 1;
    private SysModel sysModel;

    @Override
    protected ActivitySelectAddress2Binding setContentBinding() {
        return ActivitySelectAddress2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle("");
        address = getIntent().getStringExtra("address");
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        List<SearchLocationInfo> list = new ArrayList<>();
        // A null first row is shown even before any data arrives.
        list.add(null);
        adapter = new SelectAddressAdapter(getContext(), list, address);
        viewBinding.swipeToLoad.setAdapter(adapter);
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        lat = String.valueOf(SugarConst.LATITUDE);
        lng = String.valueOf(SugarConst.LONGITUDE);
        //请求周边地址
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.search.setOnClickListener(v -> SearchAddressActivity.startThis(this, address));
        viewBinding.swipeToLoad.setOnRefreshListener(() -> {
            sysModel.searchNearbyAddress(lat, lng, 1, SelectAddressActivity.this);
        });
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            sysModel.searchNearbyAddress(lat, lng, currentPage + 1, SelectAddressActivity.this);
        });
        adapter.setOnRecyclerItemListener((view, position) -> {
            SearchLocationInfo poi = adapter.getItem(position);
            if (poi != null) {
                Intent intent = new Intent();
                intent.putExtra("lng", poi.getLng());
                intent.putExtra("lat", poi.getLat());
                intent.putExtra("poi", poi.getPoi());
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's data is passed through unchanged, so the caller gets the place in
        // one step.
        if (requestCode == SearchAddressActivity.REQ && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void getNearbyAddress(List<SearchLocationInfo> list, int currentPage, boolean hasNext) {
        if (isFinishing()) {
            return;
        }
        if (currentPage == 1) {
            // A null reply becomes an empty list, so the null first row is still added at index 0.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(0, null);
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            // Later pages are appended without another null row.
            adapter.insertItems(list);
        }
        //设置是否还有下一页
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasNext);
        this.currentPage = currentPage;
    }

    @Override
    public void getNearbyAddressFail(int loadType) {
        if (isFinishing()) {
            return;
        }
        // loadType 1 is a page-one request, which stops the refresh indicator; otherwise the
        // load-more indicator is stopped.
        if (loadType == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }
}

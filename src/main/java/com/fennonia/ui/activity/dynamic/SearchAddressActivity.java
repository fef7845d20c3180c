/*
 * Keyword search screen for places, opened for a result with code 12. Each text change and the
 * keyboard search action pass the latest trimmed keyword and page 1 to searchLocationByKeyword,
 * while load-more passes currentPage + 1. Tapping a row returns its lng, lat and poi as extras, or
 * a bare RESULT_OK when the row's item is null. The "address" extra is handed to the list adapter.
 */
package com.fennonia.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.SearchLocationInfo;
import com.fennonia.databinding.ActivitySearchAddressBinding;
import com.fennonia.ui.adapter.dynamic.SelectAddressAdapter;

import java.util.ArrayList;

/**
 * 搜索地点
 */
public class SearchAddressActivity extends ToolbarBaseActivity1<ActivitySearchAddressBinding> {

    /**
     * SelectAddressActivity matches this code to forward a chosen place to its own caller.
     */
    public static final int REQ = 12;

    public static void startThis(Activity activity, String address) {
        Intent intent = new Intent(activity, SearchAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, REQ);
    }

    private SelectAddressAdapter adapter;
    private int currentPage = 1;
    /**
     * Latest trimmed text, set in afterTextChanged and reused by the search key and by load-more.
     */
    private String filterString = "";

    @Override
    protected ActivitySearchAddressBinding setContentBinding() {
        return ActivitySearchAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarPadding(viewBinding.getRoot());
        String address = getIntent().getStringExtra("address");
        // Only load-more paging is used here, not pull-to-refresh.
        viewBinding.swipeToLoad.setRefreshEnabled(false);
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and receives the passed-in address.
        adapter = new SelectAddressAdapter(getContext(), new ArrayList<>(), address);
        viewBinding.swipeToLoad.setAdapter(adapter);
    }

    @Override
    protected void obtainData() {
    }

    @Override
    protected void initEvent() {
        viewBinding.cancel.setOnClickListener(v -> finish());
        viewBinding.content.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Uses the stored keyword, which afterTextChanged has already trimmed.
                String content = filterString;
                searchLocationByKeyword(content, 1);
                return true;
            }
            return false;
        });
        viewBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterString = editable.toString().trim();
                searchLocationByKeyword(filterString, 1);
            }
        });
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> {
            // Requests the page after currentPage for the same keyword.
            searchLocationByKeyword(filterString, currentPage + 1);
        });
        adapter.setOnRecyclerItemListener((view, position) -> {
            SearchLocationInfo poi = adapter.getItem(position);
            // A null item returns RESULT_OK with no data, so the caller receives a null intent.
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

    private void searchLocationByKeyword(String content, int page) {
    }
}

/*
 * Shows a paged list of users who signed up for the dynamic given by the "dynamicId" extra,
 * loading pages through DynamicModel with this activity as the callback. Refresh always requests
 * page 1, and load-more requests page + 1. Successful results replace or append adapter data and
 * record the page number, while failures only stop the indicators. Tapping a row opens that user's
 * PersonalActivity.
 */
package com.fennonia.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.SignUpUserBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.ActivitySignUpUserBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.callback.dynamic.SignUpUserCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.adapter.dynamic.SignUpUserAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignUpUserActivity extends ToolbarBaseActivity1<ActivitySignUpUserBinding> implements SignUpUserCallBack {

    private SignUpUserAdapter adapter;
    private DynamicModel dynamicModel;
    private int dynamicId;
    /**
     * Last successfully loaded page; updated only in getSignUpUser, so a failed load-more retries
     * the same next page.
     */
    private int page = 1;

    public static void startThis(Context context, int dynamicId) {
        Intent intent = new Intent(context, SignUpUserActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected ActivitySignUpUserBinding setContentBinding() {
        return ActivitySignUpUserBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle("报名者");
        // Defaults to 0 when started without the extra.
        dynamicId = getIntent().getIntExtra("dynamicId", 0);
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SignUpUserAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setAdapter(adapter);
        dynamicModel = new DynamicModelImpl();
    }

    @Override
    protected void obtainData() {
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        adapter.setOnRecyclerItemListener((view, i) -> {
            SignUpUserBean item = adapter.getItem(i);
            PersonalActivity.startThis(getContext(), item.getUserId());
        });
        viewBinding.swipeToLoad.setOnRefreshListener(() ->
                dynamicModel.getSignUpUser(1, dynamicId, this));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() ->
                dynamicModel.getSignUpUser(page + 1, dynamicId, this));
    }

    @Override
    public void getSignUpUser(List<SignUpUserBean> list, int page, boolean hasNext) {
        if (isFinishing()) {
            return;
        }
        // Page 1 replaces all rows and shows the empty message when the list is empty; later pages
        // are appended.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);
            viewBinding.swipeToLoad.setNoData(CollectionUtils.isEmpty(list) ? "暂无报名者" : "");
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(list);
        }
        // Load-more stays available only while the server reports another page.
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasNext);
        this.page = page;
    }

    @Override
    public void getSignUpUserFail(int page) {
        if (isFinishing()) {
            return;
        }
        // Only the indicator for the failed request is stopped; data and page stay unchanged.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }
}

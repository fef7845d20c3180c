/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. A
 * refresh always requests page 1 and load-more requests one page past the last one received, and
 * the results come back through getWithdrawalRecord. Page 1 creates or replaces the adapter's
 * data, while any later page is appended.
 */
package com.fennonia.ui.activity.me;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.WithdrawalRecordBean;
import com.fennonia.databinding.LayoutSwipeRecyclerBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.WithdrawalRecordCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.adapter.mine.WithdrawalRecordAdapter;

import java.util.List;

public class WithdrawalRecordActivity extends ToolbarBaseActivity1<LayoutSwipeRecyclerBinding> implements WithdrawalRecordCallBack {

    private UserModel userModel;
    private WithdrawalRecordAdapter adapter;
    /**
     * Holds the number of the last page returned by the callback, so load-more can ask for the
     * next one.
     */
    private int page = 1;

    @Override
    protected LayoutSwipeRecyclerBinding setContentBinding() {
        return LayoutSwipeRecyclerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        userModel = new UserModelImpl();
        setBaseTitle("提现记录");
    }

    @Override
    protected void obtainData() {
        // This only turns on the refresh indicator; the requests themselves are made by the
        // listeners set in initEvent.
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> userModel.getWithdrawalRecord(1, this));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> userModel.getWithdrawalRecord(page + 1, this));
    }

    @Override
    public void getWithdrawalRecord(List<WithdrawalRecordBean> datas, int count, boolean more, int page) {
        if (isFinishing()) return;
        viewBinding.swipeToLoad.noLoadOrRefresh();
        if (datas != null) {
            // The adapter and layout manager are created the first time page 1 arrives, and later
            // page-1 results replace the data in place.
            if (page == 1) {
                if (adapter == null) {
                    viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new WithdrawalRecordAdapter(getContext(), datas);
                    viewBinding.swipeToLoad.setAdapter(adapter);
                } else {
                    adapter.replaceData(datas);
                }
                viewBinding.swipeToLoad.setNoData(count == 0 ? "暂无提现记录" : null);
            } else {
                adapter.insertItems(datas);
            }
            // Load-more stays enabled only while the result reports more pages.
            viewBinding.swipeToLoad.setLoadMoreEnabled(more);
        }
        // page is updated even when datas is null; for example, after page 2 a load-more asks for
        // page 3.
        this.page = page;
    }
}

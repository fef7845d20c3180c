package com.fennonia.ui.activity.dynamic;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.DynamicMessageBean;
import com.fennonia.commot.bean.event.DynamicDel;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.databinding.ActivityDynamicMessageBinding;
import com.fennonia.databinding.LayoutNullDynamicMsgBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.callback.dynamic.DynamicMessageCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.adapter.dynamic.DynamicMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists interaction messages page by page. Tapping one opens the post it refers to.
 */
public class DynamicMessageActivity extends ToolbarBaseActivity1<ActivityDynamicMessageBinding> implements DynamicMessageCallBack {

    private DynamicMessageAdapter adapter;
    private DynamicModel dynamicModel;
    /**
     * This holds the last page that loaded. Load-more requests page + 1, and the field only
     * advances on success, so a failed load retries the same page.
     */
    private int page = 1;

    @Override
    protected ActivityDynamicMessageBinding setContentBinding() {
        return ActivityDynamicMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Unregistered in destroy, so deletion events only reach a live screen.
        EventBusUtils.register(this);
        setBaseBigTitle(getString(R.string.dynamic_message));
        adapter = new DynamicMessageAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.swipeToLoad.setAdapter(adapter);
        dynamicModel = new DynamicModelImpl();
    }

    @Override
    protected void obtainData() {
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> dynamicModel.getDynamicMessage(1, DynamicMessageActivity.this));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> dynamicModel.getDynamicMessage(page + 1, DynamicMessageActivity.this));

        adapter.setOnRecyclerItemListener((view, position) -> {
            DynamicDetailActivity.startThis(DynamicMessageActivity.this,
                    adapter.getItem(position).getDynamicId());
        });
    }

    @Override
    public void getDynamicMessage(List<DynamicMessageBean> list, int page, boolean more) {
        // Results that arrive after the screen starts finishing are dropped.
        if (isFinishing()) {
            return;
        }

        // Page 1 replaces the whole list and shows the empty view when nothing came back. Later
        // pages are appended.
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);
            if (adapter.getItemCount() == 0) {
                viewBinding.swipeToLoad.setNoData(LayoutNullDynamicMsgBinding.inflate(LayoutInflater.from(getContext())).getRoot());
            } else {
                viewBinding.swipeToLoad.setNoData((View) null);
            }
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(list);
        }

        // The server's more flag alone decides whether load-more stays enabled.
        viewBinding.swipeToLoad.setLoadMoreEnabled(more);
        this.page = page;
    }

    @Override
    public void getDynamicMessageFail(int page) {
        if (isFinishing()) {
            return;
        }

        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }

    /**
     * The search, the removal and the empty view all run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicDel(DynamicDel del) {
        int length = adapter.getItemCount();
        int pos;
        for (pos = 0; pos < length; pos++) {
            if (adapter.getItem(pos).getDynamicId() == del.keyId) {
                break;
            }
        }

        // pos == length means no item matched, so the list is left unchanged.
        if (pos == length) {
            return;
        }

        if (!isFinishing()) {
            final int position = pos;
            runOnUiThread(() -> {
                if (adapter != null) {
                    adapter.removeItem(position);
                    if (adapter.getItemCount() == 0) {
                        viewBinding.swipeToLoad.setNoData(LayoutNullDynamicMsgBinding.inflate(LayoutInflater.from(getContext())).getRoot());
                    }
                }
            });
        }
    }

}

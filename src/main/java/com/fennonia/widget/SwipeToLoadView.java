/*
 * Puts a RecyclerView inside a SwipeRefreshLayout, and puts both in a frame that also holds a
 * small progress bar pinned to the bottom centre and at most one no-data view. A pull goes through
 * the refresh layout to onRefreshListener. A downward scroll that reaches the end of the list
 * calls setLoadingMore(true), which shows the bar and posts the load-more callback. The caller
 * ends a load with setRefreshing(false), setLoadingMore(false) or noLoadOrRefresh(). The
 * refreshing state and the loadingMore flag together gate load-more, so it never starts while
 * either one is running.
 */
package com.fennonia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * RecyclerView with pull-to-refresh and load-more at the end of the list, plus an optional
 * no-data text or view. setRefreshing(true) / setLoadingMore(true) also call the listener.
 */
public class SwipeToLoadView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar loadMoreBar;
    private View noDataView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SwipeToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child order matters here: the refresh layout goes in at index 0 and the bar is added
        // after it, so the bar draws above the list.
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadMoreBar = new ProgressBar(context);
        loadMoreBar.setVisibility(GONE);
        // Converts 30 dp to pixels, so a density of 2.0 gives a 60 px square bar.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        addView(loadMoreBar, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The lambda reads the field when it runs, so a listener set later through
        // setOnRefreshListener still receives pull refreshes.
        refreshLayout.setOnRefreshListener(() -> {
            if (onRefreshListener != null) onRefreshListener.onRefresh();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits the trigger to downward scrolls, and canScrollVertically(1) being
                // false means the end of the list is reached. The loadingMore check stops repeat
                // triggers, because onScrolled fires many times during one fling. The isRefreshing
                // check keeps load-more from overlapping a refresh.
                if (dy > 0 && !rv.canScrollVertically(1) && loadMoreEnabled && !loadingMore
                        && !refreshLayout.isRefreshing() && onLoadMoreListener != null) {
                    // Going through setLoadingMore keeps the bar, the flag and the posted callback
                    // on one path.
                    setLoadingMore(true);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * SwipeRefreshLayout.setRefreshing does not call its own listener, so this method posts the
     * callback itself. The isRefreshing check inside the post drops the callback if
     * setRefreshing(false) arrives before it runs.
     */
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
        if (refreshing) {
            post(() -> {
                if (refreshLayout.isRefreshing() && onRefreshListener != null) onRefreshListener.onRefresh();
            });
        }
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        loadMoreBar.setVisibility(loadingMore ? VISIBLE : GONE);
        if (loadingMore) {
            post(() -> {
                // The runnable re-reads the field, so a setLoadingMore(false) or noLoadOrRefresh()
                // made before it runs cancels the callback.
                if (this.loadingMore && onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
            });
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * While the layout is disabled the pull gesture does nothing, and goTop(true) skips its
     * refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public boolean isRefreshEnabled() {
        return refreshLayout.isEnabled();
    }

    /**
     * Only the scroll trigger reads this flag; a direct setLoadingMore(true) still shows the bar
     * and calls the listener.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Ends both a running refresh and a running load-more. */
    public void noLoadOrRefresh() {
        // Any callback already posted by setRefreshing(true) or setLoadingMore(true) finds the
        // cleared state and does not fire.
        refreshLayout.setRefreshing(false);
        loadingMore = false;
        loadMoreBar.setVisibility(GONE);
    }

    public void goTop() {
        goTop(true);
    }

    /** Smooth: scrolls up and refreshes (when pull-to-refresh is enabled); otherwise only jumps to the top. */
    public void goTop(boolean smoothScroll) {
        if (smoothScroll) {
            recyclerView.smoothScrollToPosition(0);
            // The refresh runs alongside the scroll, and its listener call is posted rather than
            // run at once.
            if (isRefreshEnabled()) setRefreshing(true);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Shows text centred over the list; null or empty removes the no-data view. */
    public void setNoData(String text) {
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(text)) {
            removeNoData();
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        setNoData(textView);
    }

    /** Shows view centred over the list; null removes the no-data view. */
    public void setNoData(View view) {
        removeNoData();
        if (view == null) return;
        // A view that already has a parent cannot be added again, so it is detached first; reusing
        // the current no-data view works because removeNoData has already taken it out.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        noDataView = view;
        // Index 1 places the view above the refresh layout and below loadMoreBar, so the bar stays
        // visible over the message.
        addView(view, 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void removeNoData() {
        // Calling this with no no-data view shown does nothing.
        if (noDataView != null) {
            removeView(noDataView);
            noDataView = null;
        }
    }
}

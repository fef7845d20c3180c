/* Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry serves: lays out the children with
   ids swipe_refresh_header, swipe_target and swipe_load_more_footer; pulling the target down past the header's height
   refreshes, pulling it up past the footer's height loads more; the header/footer triggers and the listeners are called. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Offsets change at once on each layout pass, so the target and header or footer jump to the
 * dragged, refreshing or resting position with no scroll animation, unlike the library, which
 * scrolls them there over set durations.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2, DRAG_REFRESH = 3, DRAG_LOAD_MORE = 4;
    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    private int dragOffset;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = "";
            try {
                if (child.getId() != NO_ID) name = getResources().getResourceEntryName(child.getId());
            } catch (Resources.NotFoundException ignored) {
            }
            if ("swipe_refresh_header".equals(name)) header = child;
            else if ("swipe_load_more_footer".equals(name)) footer = child;
            else if ("swipe_target".equals(name)) target = child;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == REFRESHING || status == LOADING_MORE || header == null) return;
            if (status != DRAG_REFRESH && trigger(header) != null) {
                trigger(header).onPrepare();
                trigger(header).onMove(header.getMeasuredHeight(), true, true);
            }
            status = REFRESHING;
            if (header instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) header).onRefresh();
            post(() -> {
                if (status == REFRESHING && refreshListener != null) refreshListener.onRefresh();
            });
        } else if (status == REFRESHING) {
            finish(header);
        }
        requestLayout();
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == REFRESHING || status == LOADING_MORE || footer == null || !loadMoreEnabled) return;
            if (status != DRAG_LOAD_MORE && trigger(footer) != null) {
                trigger(footer).onPrepare();
                trigger(footer).onMove(footer.getMeasuredHeight(), true, true);
            }
            status = LOADING_MORE;
            if (footer instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) footer).onLoadMore();
            post(() -> {
                if (status == LOADING_MORE && loadMoreListener != null) loadMoreListener.onLoadMore();
            });
        } else if (status == LOADING_MORE) {
            finish(footer);
        }
        requestLayout();
    }

    private void finish(View view) {
        if (trigger(view) != null) trigger(view).onComplete();
        reset(view);
    }

    private void reset(View view) {
        status = IDLE;
        dragOffset = 0;
        if (trigger(view) != null) trigger(view).onReset();
        requestLayout();
    }

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : null;
    }

    private int offset() {
        if (status == REFRESHING) return header.getMeasuredHeight();
        if (status == LOADING_MORE) return -footer.getMeasuredHeight();
        return dragOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
        if (footer != null) measureChild(footer, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset(), bottom = b - t - getPaddingBottom() + offset();
        if (target != null) target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        if (header != null) header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        if (footer != null) footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && status == IDLE && target != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && header != null && !target.canScrollVertically(-1)) {
                status = DRAG_REFRESH;
                if (trigger(header) != null) trigger(header).onPrepare();
            } else if (dy < -touchSlop && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
                status = DRAG_LOAD_MORE;
                if (trigger(footer) != null) trigger(footer).onPrepare();
            }
        }
        return status == DRAG_REFRESH || status == DRAG_LOAD_MORE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (status == DRAG_REFRESH) {
                    dragOffset = Math.max(0, (int) ((ev.getY() - downY) / 2));
                    if (trigger(header) != null) trigger(header).onMove(dragOffset, false, false);
                } else if (status == DRAG_LOAD_MORE) {
                    dragOffset = Math.min(0, (int) ((ev.getY() - downY) / 2));
                    if (trigger(footer) != null) trigger(footer).onMove(-dragOffset, false, false);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == DRAG_REFRESH) {
                    if (dragOffset >= header.getMeasuredHeight()) {
                        if (trigger(header) != null) trigger(header).onRelease();
                        setRefreshing(true);
                    } else {
                        reset(header);
                    }
                } else if (status == DRAG_LOAD_MORE) {
                    if (-dragOffset >= footer.getMeasuredHeight()) {
                        if (trigger(footer) != null) trigger(footer).onRelease();
                        setLoadingMore(true);
                    } else {
                        reset(footer);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * Shows the load-more state as SwipeToLoadLayout calls its trigger methods. Reset shows the pull
 * prompt, moving switches between the pull and release prompts, loading shows the progress bar,
 * and completion swaps it for the done mark. Each view update checks for null, so a layout without
 * one of these ids still works.
 */
package com.fennonia.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.fennonia.R;

/**
 * Load-more footer of SwipeToLoadLayout (layout_recycler_footer): progress, done mark and text.
 */
public class LoadMoreFooterView extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    private View ivSuccess, progressbar;
    private TextView tvLoadMore;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivSuccess = findViewById(R.id.ivSuccess);
        progressbar = findViewById(R.id.progressbar);
        tvLoadMore = findViewById(R.id.tvLoadMore);
        // Sets the idle state as soon as the children exist, before any trigger call.
        onReset();
    }

    @Override
    public void onPrepare() {
        show(ivSuccess, false);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once y reaches the footer's own height, the release prompt is shown. After completion
        // the text is left as it is.
        if (!isComplete) setText(y >= getHeight() ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onLoadMore() {
        show(progressbar, true);
        setText("正在加载");
    }

    @Override
    public void onComplete() {
        show(progressbar, false);
        show(ivSuccess, true);
        setText("加载完成");
    }

    @Override
    public void onReset() {
        show(progressbar, false);
        show(ivSuccess, false);
        setText("上拉加载更多");
    }

    private void setText(String text) {
        if (tvLoadMore != null) tvLoadMore.setText(text);
    }

    /**
     * Hidden views use GONE, so they free their space and the remaining views close up.
     */
    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}

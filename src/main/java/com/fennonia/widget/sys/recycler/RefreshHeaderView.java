/*
 * Shows the pull-to-refresh state as SwipeToLoadLayout calls its trigger methods. Idle and prepare
 * show the arrow. Moving flips the arrow and the prompt once the pull passes the header's height.
 * Refreshing swaps the arrow for a progress bar. Completion shows the done mark and stamps the
 * current time. Each view update checks for null, so a layout without one of these ids is
 * tolerated.
 */
package com.fennonia.widget.sys.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.fennonia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of SwipeToLoadLayout (layout_swipe_header): arrow, progress, state text
 * and the time of the last refresh.
 */
public class RefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private View ivArrow, ivSuccess, progressbar;
    private TextView tvRefresh, tvRefreshTime;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivArrow = findViewById(R.id.ivArrow);
        ivSuccess = findViewById(R.id.ivSuccess);
        progressbar = findViewById(R.id.progressbar);
        tvRefresh = findViewById(R.id.tvRefresh);
        tvRefreshTime = findViewById(R.id.tvRefreshTime);
        // Sets the idle state as soon as the children exist.
        onReset();
    }

    @Override
    public void onPrepare() {
        show(ivArrow, true);
        show(ivSuccess, false);
        show(progressbar, false);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // After completion the arrow and text stay as they are. Without an arrow nothing is
        // updated, not even the text.
        if (isComplete || ivArrow == null) return;
        // The pull must be strictly past the height: with a 120 px header, a pull of 120 px keeps
        // the pull prompt, while 121 px turns the arrow 180 degrees and asks for release.
        boolean release = y > getHeight();
        ivArrow.setRotation(release ? 180 : 0);
        setText(release ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onRefresh() {
        show(ivArrow, false);
        show(ivSuccess, false);
        show(progressbar, true);
        setText("正在刷新");
    }

    @Override
    public void onComplete() {
        show(progressbar, false);
        show(ivSuccess, true);
        setText("刷新完成");
        if (tvRefreshTime != null) {
            // A new formatter is made for each completion and writes the hour and minute in the
            // device's default locale.
            tvRefreshTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
    }

    @Override
    public void onReset() {
        // Undoes any rotation left by onMove, so the next pull starts with the arrow unrotated.
        if (ivArrow != null) ivArrow.setRotation(0);
        show(ivArrow, true);
        show(ivSuccess, false);
        show(progressbar, false);
        setText("下拉刷新");
    }

    private void setText(String text) {
        if (tvRefresh != null) tvRefresh.setText(text);
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}

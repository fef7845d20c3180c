/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a scrollable row of titles with
   an indicator behind them (child 0 is the scroll view, its child 0 holds the indicator layer and, as child 1, the titles). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final HorizontalScrollView scrollView;
    private final FrameLayout indicatorContainer;
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(MATCH, MATCH));
        content.addView(titleContainer, new FrameLayout.LayoutParams(MATCH, MATCH));
        scrollView.addView(content, new FrameLayout.LayoutParams(WRAP, MATCH));
        addView(scrollView, new FrameLayout.LayoutParams(MATCH, MATCH));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setLeftPadding(int leftPadding) {
        titleContainer.setPadding(leftPadding, 0, titleContainer.getPaddingRight(), 0);
    }

    public void setRightPadding(int rightPadding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), 0, rightPadding, 0);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        scrollView.setFillViewport(adjustMode);
        List<View> titleViews = new ArrayList<>();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            View view = (View) title;
            titleViews.add(view);
            titleContainer.addView(view, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(MATCH, MATCH));
        }
        if (count > 0) {
            onPageSelected(0);
            onPageScrolled(0, 0f, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = titles.size();
        if (position < 0 || position >= n) return;
        if (positionOffset == 0f) {
            for (int i = 0; i < n; i++) {
                if (i == position) titles.get(i).onEnter(i, n, 1f, false);
                else titles.get(i).onLeave(i, n, 1f, false);
            }
        } else if (position + 1 < n) {
            // Mid-scroll this stub always passes true for leftToRight, and false once the page
            // settles, whereas MagicIndicator works it out from the direction in which the pages
            // are moving.
            titles.get(position).onLeave(position, n, positionOffset, true);
            titles.get(position + 1).onEnter(position + 1, n, positionOffset, true);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        int n = titles.size();
        if (position < 0 || position >= n) return;
        for (int i = 0; i < n; i++) {
            if (i == position) titles.get(i).onSelected(i, n);
            else titles.get(i).onDeselected(i, n);
        }
        View selected = (View) titles.get(position);
        scrollView.post(() -> scrollView.smoothScrollTo(selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2, 0));
    }
}

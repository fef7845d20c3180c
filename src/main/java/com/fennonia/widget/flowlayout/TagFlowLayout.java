/*
 * Builds every tag afresh from the adapter in onChanged. Each adapter view is wrapped in a
 * TagView, which holds the checked state and the click listener, and checked positions are tracked
 * in selected. The adapter calls onChanged after its item methods, so any data change drops all
 * views and resets the selection to whatever the adapter's setSelected reports. Taps go through
 * onTagTapped, which applies the count limit and sends OnSelectListener a copy of the set.
 */
package com.fennonia.widget.flowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.commot.utils.ToastUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of checkable tags from a TagAdapter. A tap first asks the OnTagClickListener;
 * only when it returns true (or none is set) the tag toggles. At most maxSelectCount tags can
 * be checked (-1 = no limit; with 1 a tap moves the check).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    /**
     * Positions match child indexes, because onChanged adds exactly one TagView per item, in
     * order; onTagTapped relies on this to find the previously checked child.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the tracked selection.
        return new HashSet<>(selected);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The layout registers itself first, so later adapter changes rebuild the tags; the
        // explicit onChanged() then builds the first set.
        adapter.setOnDataChangedListener(this);
        selected.clear();
        onChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        removeAllViews();
        // Checks made by tapping are lost on every rebuild; only adapter.setSelected restores
        // checks.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            TagView tagView = new TagView(getContext());
            // The tag takes its drawable state from the TagView, so selectors on the tag react to
            // state_checked.
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            // FlowLayout reads margins only from its direct children, so the tag's margins move to
            // the wrapper and the tag keeps just its width and height. Tags without margins get 5
            // dp on every side.
            if (lp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
                tag.setLayoutParams(new LayoutParams(lp.width, lp.height));
            } else {
                MarginLayoutParams margins = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                margins.setMargins(m, m, m, m);
                tagView.setLayoutParams(margins);
            }
            tagView.addView(tag);
            addView(tagView);
            if (adapter.setSelected(i, item)) {
                selected.add(i);
                tagView.setChecked(true);
            }
            final int position = i;
            // The tag is made non-clickable so that taps reach the wrapper's listener.
            tag.setClickable(false);
            tagView.setOnClickListener(v -> onTagTapped(tagView, position));
        }
    }

    private void onTagTapped(TagView tagView, int position) {
        // Returning false from onTagClick blocks the change, and OnSelectListener is not called.
        if (onTagClickListener != null && !onTagClickListener.onTagClick(tagView, position, this)) {
            return;
        }
        // Unchecking is tested first, so a checked tag can always be cleared, whatever the limit.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            Integer old = selected.iterator().next();
            ((TagView) getChildAt(old)).setChecked(false);
            selected.clear();
            selected.add(position);
            tagView.setChecked(true);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            String toast = adapter.noSelectToast();
            if (!TextUtils.isEmpty(toast)) ToastUtils.show(toast);
            return;
        } else {
            tagView.setChecked(true);
            selected.add(position);
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }
}

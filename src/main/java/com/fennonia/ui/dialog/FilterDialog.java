/*
 * Bottom-anchored, screen-wide dialog that shows a list of strings in a three-column grid through
 * FilterAdapter and reports the chosen entries when the confirm view is tapped. The adapter starts
 * empty in initView; setData fills it and setInitFilter resets its state, both working on that
 * same adapter.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.ui.adapter.FilterAdapter;
import com.fennonia.widget.sys.recycler.AllRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends BaseDialog {

    private AllRecyclerView fList;
    private AppCompatTextView fSure;
    private FilterAdapter filterAdapter;
    private OnFilterListener onFilterListener;

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    public FilterDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        fList = findViewById(R.id.f_list);
        fSure = findViewById(R.id.f_sure);

        // Three columns per row, and the adapter starts with an empty list that setData later
        // replaces.
        fList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        filterAdapter = new FilterAdapter(getContext(), new ArrayList<>());
        fList.setAdapter(filterAdapter);
    }

    @Override
    protected void initEvent() {
        fSure.setOnClickListener(v -> {
            dismiss();

            if (onFilterListener != null) {
                // Selections are read from the adapter when the view is tapped, after dismissing,
                // and passed as two strings from getSelects and getIndexs.
                onFilterListener.onSure(filterAdapter.getSelects(), filterAdapter.getIndexs());
            }
        });

    }

    /**
     * Does nothing if initView has not created the adapter yet.
     */
    public void setInitFilter() {
        if (filterAdapter != null) {
            filterAdapter.initStatus();
        }
    }

    /**
     * Unlike setInitFilter this has no null check, so it needs the adapter that initView creates.
     */
    public FilterDialog setData(List<String> list) {
        filterAdapter.replaceData(list);
        return this;
    }

    public interface OnFilterListener {
        void onSure(String names, String str);
    }
}

/*
 * Lets the user choose up to three labels and returns the choice to the screen that opened it for
 * a result. obtainData asks the model for hot labels, and getHotLabel shows them as toggleable
 * tags, pre-checking any whose id arrived in the "labelIds" extra. Typing in the search box opens
 * a search mode in which the model is queried page by page and getSearchLabel fills a result list.
 * The finish button returns every checked tag as result type 2, while tapping a search row, or a
 * custom label that addLabel has created, returns that single label as type 1. tagContainsCount
 * and searchContainsCount divide the passed-in ids into those shown as hot tags and those not
 * shown, so that the three-label limit counts both.
 */
package com.fennonia.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.base.adapter.OnRecyclerItemListener;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityLabelBinding;
import com.fennonia.databinding.LayoutLabelBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.callback.dynamic.AddLabelCallBack;
import com.fennonia.model.callback.dynamic.HotLabelCallBack;
import com.fennonia.model.callback.dynamic.SearchLabelCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.adapter.dynamic.SearchLabelAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;
import com.fennonia.widget.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择标签
 */
public class LabelActivity extends ToolbarBaseActivity1<ActivityLabelBinding> implements HotLabelCallBack, SearchLabelCallBack, AddLabelCallBack, OnRecyclerItemListener {

    /**
     * Request code for startActivityForResult, which the caller matches in onActivityResult.
     */
    public static final int REQ = 10001;

    /**
     * 用来启动LabelActivity
     *
     * @param activity 对应的Activity
     * @param ids      已选择的标签Id
     */
    public static void startThis(Activity activity, ArrayList<Integer> ids) {
        // A null list counts as zero chosen labels. With three or more already chosen, for example
        // ids of size 3, only a toast is shown and the screen is not opened.
        int size = ids == null ? 0 : ids.size();
        if (size >= 3) {
            ToastUtils.show("最多可选择3个标签");
            return;
        }
        Intent intent = new Intent(activity, LabelActivity.class);
        // Read back in initView as oldSelLabelIds, which stays null when null was passed.
        intent.putIntegerArrayListExtra("labelIds", ids);
        activity.startActivityForResult(intent, REQ);
    }

    private DynamicModel dynamicModel;
    /**
     * Last search page applied by getSearchLabel; load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * Search-result adapter, created on the first page-one response and emptied by setUI(false).
     */
    private SearchLabelAdapter adapter;
    private ArrayList<Integer> oldSelLabelIds;
    /**
     * Number of passed-in ids that matched a hot tag during setSelected.
     */
    private int tagContainsCount = 0;
    /**
     * Passed-in ids not shown among hot tags. They are added to the checked-tag count when
     * enforcing the limit of three.
     */
    private int searchContainsCount = 0;

    @Override
    protected ActivityLabelBinding setContentBinding() {
        return ActivityLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle("");
        // The right-hand title view serves as the finish button.
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp44);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.finish);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.s_vip));
        // Pull-to-refresh is off; page one is requested by text changes and later pages by
        // load-more.
        viewBinding.swipeToLoad.setRefreshEnabled(false);
        viewBinding.hotLabel.setMaxSelectCount(3);
        dynamicModel = new DynamicModelImpl();
        oldSelLabelIds = getIntent().getIntegerArrayListExtra("labelIds");
    }

    @Override
    protected void obtainData() {
        dynamicModel.hotLabel(this);
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // The adapter is null until hot labels arrive, and in that case an empty list is
                // submitted.
                TagAdapter<HotLabelBean> adapter = viewBinding.hotLabel.getAdapter();
                ArrayList<HotLabelBean> list = new ArrayList<>();
                ArrayList<Integer> ids = new ArrayList<>();
                if (adapter != null) {
                    // The selected set holds adapter positions, not label ids.
                    Set<Integer> poses = viewBinding.hotLabel.getSelectedList();
                    for (Integer pos : poses) {
                        HotLabelBean bean = adapter.getItem(pos);
                        int labelId = bean.getLabelId();
                        boolean contain = false;
                        // Labels whose id is already in ReleaseActivity.normalLabel are left out
                        // of the result.
                        if (!CollectionUtils.isEmpty(ReleaseActivity.normalLabel)) {
                            for (HotLabelBean normal : ReleaseActivity.normalLabel) {
                                if (labelId == normal.getLabelId()) {
                                    contain = true;
                                    break;
                                }
                            }
                        }
                        if (!contain) {
                            list.add(bean);
                            ids.add(labelId);
                        }
                    }
                }
                submit(list, ids);
            }
        });
        // Cancel leaves search mode, clears the typed text and the results.
        viewBinding.cancel.setOnClickListener(v -> setUI(false));
        // Gaining focus switches the screen into search mode.
        viewBinding.content.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                setUI(true);
            }
        });
        viewBinding.content.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String s, int type) {
                //关键字发生了改变，获取网络数据
                dynamicModel.searchLabel(1, StringUtils.getTextStringTrim(viewBinding.content), LabelActivity.this);
            }
        });
        // Inside the lambda, this is the activity, which receives the callback.
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> dynamicModel.searchLabel(page + 1, StringUtils.getTextStringTrim(viewBinding.content), this));
    }

    /**
     * true hides the title bar and hot tags and shows the result list with status-bar padding.
     * false restores them, empties the adapter and clears the box.
     */
    private void setUI(boolean isExpansion) {
        if (isExpansion) {
            baseBinding.baseTitleLayout.setVisibility(View.GONE);
            viewBinding.labelLayout.setVisibility(View.GONE);
            viewBinding.swipeToLoad.setVisibility(View.VISIBLE);
            setStatusBarPadding(viewBinding.titleLayout, new int[]{0, UIUtil.dip2px(10), 0, 0});
            viewBinding.cancel.setVisibility(View.VISIBLE);
            viewBinding.tv.setTextColor(getResources().getColor(R.color.s_black));
            viewBinding.content.getLayoutParams().height = (int) getDimension(R.dimen.dp34);
        } else {
            if (adapter != null) {
                adapter.removeAll();
            }
            viewBinding.content.setText("");
            baseBinding.baseTitleLayout.setVisibility(View.VISIBLE);
            viewBinding.labelLayout.setVisibility(View.VISIBLE);
            viewBinding.swipeToLoad.setVisibility(View.GONE);
            viewBinding.titleLayout.setPadding(0, UIUtil.dip2px(10), 0, 0);
            viewBinding.cancel.setVisibility(View.GONE);
            viewBinding.tv.setTextColor(getResources().getColor(R.color.s_black60));
            viewBinding.content.getLayoutParams().height = (int) getDimension(R.dimen.dp45);
        }
    }

    @Override
    public void getHotLabel(List<HotLabelBean> beans) {
        if (isFinishing()) {
            return;
        }
        // Both counters are reset before the new adapter is built, because setSelected increments
        // them for each pre-checked tag.
        int oldSize = oldSelLabelIds == null ? 0 : oldSelLabelIds.size();
        tagContainsCount = 0;
        searchContainsCount = oldSize;
        int finalOldSize = oldSize;
        TagAdapter<HotLabelBean> adapter = new TagAdapter<HotLabelBean>(beans) {
            @Override
            public View getView(FlowLayout parent, int position, HotLabelBean hotLabelBean) {
                LayoutLabelBinding labelBinding = LayoutLabelBinding.inflate(LayoutInflater.from(LabelActivity.this.getContext()), viewBinding.hotLabel, false);
                labelBinding.getRoot().setText("#  " + hotLabelBean.getLabel());
                return labelBinding.getRoot();
            }

            @Override
            public boolean setSelected(int position, HotLabelBean hotLabelBean) {
                // With no passed-in ids nothing is pre-checked, and contains is never called on a
                // null list.
                if (finalOldSize == 0) {
                    return false;
                }
                // Example: with 2 passed-in ids of which one is a hot tag, this matches once, so
                // tagContainsCount becomes 1 and searchContainsCount becomes 1.
                boolean contain = oldSelLabelIds.contains(hotLabelBean.getLabelId());
                if (contain) {
                    tagContainsCount += 1;
                    searchContainsCount -= 1;
                    // Clamped so the count never drops below zero.
                    if (searchContainsCount < 0) {
                        searchContainsCount = 0;
                    }
                }
                return contain;
            }

            @Override
            public String noSelectToast() {
                return "最多可选择3个标签";
            }
        };
        viewBinding.hotLabel.setAdapter(adapter);
        // Returning false refuses the toggle.
        viewBinding.hotLabel.setOnTagClickListener((view, position, parent) -> {
            Set<Integer> list = viewBinding.hotLabel.getSelectedList();
            int listSize = list == null ? 0 : list.size();
            // Example: 2 checked tags plus 1 hidden passed-in id gives 3. Clicking an unchecked
            // tag then shows a toast and is refused, while unchecking a checked tag still passes.
            if (listSize + searchContainsCount >= 3) {
                if (!((TagView) view).isChecked()) {
                    ToastUtils.show("最多可选择3个标签");
                    return false;
                }
            }
            HotLabelBean bean = adapter.getItem(position);
            int labelId = bean.getLabelId();
            boolean contain = false;
            if (!CollectionUtils.isEmpty(ReleaseActivity.normalLabel)) {
                for (HotLabelBean normal : ReleaseActivity.normalLabel) {
                    if (labelId == normal.getLabelId()) {
                        contain = true;
                        break;
                    }
                }
            }
            // Tags whose id is in ReleaseActivity.normalLabel cannot be toggled.
            return !contain;
        });
    }

    @Override
    public void getSearchLabel(List<HotLabelBean> beans, boolean hasSame, String tmpContent, int currentPage, boolean hasMore) {
        if (isFinishing()) {
            return;
        }
        // Replies for a keyword no longer in the box are ignored, so a late response cannot
        // overwrite newer results.
        if (tmpContent.equals(StringUtils.getTextStringTrim(viewBinding.content))) {
            if (currentPage == 1) {
                viewBinding.swipeToLoad.setRefreshing(false);
                // When no exact match came back, a row built from the typed text with aim id -1 is
                // placed first.
                if (!hasSame) {
                    HotLabelBean bean = new HotLabelBean();
                    bean.setValue(tmpContent);
                    bean.setAimId(-1);
                    beans.add(0, bean);
                }
                // The adapter is created on the first page-one reply and replaced on later ones,
                // with oldSelLabelIds handed to it.
                if (adapter == null) {
                    adapter = new SearchLabelAdapter(getContext(), beans, oldSelLabelIds);
                    viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
                    viewBinding.swipeToLoad.setAdapter(adapter);
                    adapter.setOnRecyclerItemListener(this);
                } else {
                    adapter.replaceData(beans);
                }
            } else {
                // Pages after one are appended to the current rows.
                viewBinding.swipeToLoad.setLoadingMore(false);
                adapter.insertItems(beans);
            }
            viewBinding.swipeToLoad.setLoadMoreEnabled(hasMore);
            // Updated only for replies that were applied, so load-more continues from what is
            // shown.
            page = currentPage;
        }
    }

    @Override
    public void getSearchLabelFail(int loadType) {
        if (isFinishing()) {
            return;
        }
        // loadType 1 is a page-one request, which stops the refresh indicator; otherwise the
        // load-more indicator is stopped.
        if (loadType == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        HotLabelBean bean = adapter.getItem(position);
        int labelId = bean.getLabelId();
        // A negative id marks a custom entry. The label is first created through the model, and
        // the reply arrives in addLabel.
        if (labelId < 0) {//自定义
            showProgress("", false, false);
            dynamicModel.addLabel(bean.getLabel(), this);
        } else {
            //判断选择的总标签在不在里面
            boolean contain = false;
            if (!CollectionUtils.isEmpty(ReleaseActivity.normalLabel)) {
                for (HotLabelBean normal : ReleaseActivity.normalLabel) {
                    if (labelId == normal.getLabelId()) {
                        contain = true;
                        break;
                    }
                }
            }
            if (!contain) {
                // isRemove is true when the tapped label was among the passed-in ids, letting the
                // caller tell an already chosen label apart.
                boolean isRemove = !CollectionUtils.isEmpty(oldSelLabelIds) && oldSelLabelIds.contains(bean.getLabelId());
                submit(bean, labelId, isRemove);
            }
        }
    }

    @Override
    public void addLabel(boolean isSuccess, HotLabelBean bean) {
        // The progress dialog is dismissed in every case. On failure the screen simply stays open.
        dismissProgress();
        if (isSuccess && bean != null) {
            submit(bean, bean.getLabelId(), false);
        }
    }

    /**
     * Result type 1 carries a single label, its id and the isRemove flag.
     */
    private void submit(HotLabelBean bean, int labelId, boolean isRemove) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("isRemove", isRemove);
        intent.putExtra("bean", bean);//选中的标签
        intent.putExtra("labelId", labelId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Result type 2 carries the checked labels and their ids, in the same order.
     */
    private void submit(ArrayList<HotLabelBean> list, ArrayList<Integer> ids) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putParcelableArrayListExtra("list", list);
        intent.putIntegerArrayListExtra("labelIds", ids);
        setResult(RESULT_OK, intent);
        finish();
    }
}

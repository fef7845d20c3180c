/*
 * Shows a paged set of labels as tags in a flow layout, in one of three modes picked by the "type"
 * extra: the viewer's joined labels (0), published labels (1), or another user's labels (-1).
 * initView reads the extras to set the title, the empty text and the shared-label banner. Page
 * requests go to UserModel from the refresh and load-more listeners, and results return through
 * the DynamicLabelCallBack methods. Page 1 builds or replaces the adapter, and later pages are
 * appended to it. Tapping a tag opens DynamicLabelActivity for that label.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.ActivityUserLabelBinding;
import com.fennonia.databinding.ItemUserLabelBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.DynamicLabelCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.dynamic.DynamicLabelActivity;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;

import java.util.List;

public class UserLabelActivity extends ToolbarBaseActivity1<ActivityUserLabelBinding> implements DynamicLabelCallBack {


    /**
     * Last page that loaded; load-more asks for page + 1. It changes only on success, so after a
     * failure the same page is requested again.
     */
    private int page = 1;

    /**
     * Defaults to 0 when the extra is absent. Values other than -1, 0 and 1 set no title or empty
     * text.
     */
    private int type;

    private UserModel userModel;

    //  0  我参与过的标签  1  我发布过的标签  -1 他人的标签
    public static void startThis(Context context, String userId, String nickname, int sames) {
        // Type is fixed at -1. The nickname feeds the title and texts, and sames is the
        // shared-label count used for the banner.
        Intent intent = new Intent(context, UserLabelActivity.class);
        intent.putExtra("type", -1);
        intent.putExtra("userId", userId);
        intent.putExtra("tag", nickname);
        intent.putExtra("sameLabels", sames);
        context.startActivity(intent);
    }

    public static void startThis(Context context, int type) {
        // No userId extra is set, so userId stays null and is passed as null to every
        // getDynamicLabel request.
        Intent intent = new Intent(context, UserLabelActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ActivityUserLabelBinding setContentBinding() {
        return ActivityUserLabelBinding.inflate(getLayoutInflater());
    }

    private String userId;

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type == -1) {
            userId = getIntent().getStringExtra("userId");
            String tag = getIntent().getStringExtra("tag");
            setBaseBigTitle(tag + "的标签");
            // A nickname of "你" means the user's own labels seen through the other-user path, so
            // the banner is hidden and the self wording is used.
            if ("你".equals(tag)) {
                viewBinding.sameLabel.setVisibility(View.GONE);
                viewBinding.nullTxt.setText("您还没有参与过标签");
            } else {
                int sameLabels = getIntent().getIntExtra("sameLabels", 0);
                // The banner appears only for a positive count, e.g. nickname A with 3 gives
                // "A与你有3项相同，快去与A聊吧~".
                if (sameLabels > 0) {
                    viewBinding.sameLabel.setVisibility(View.VISIBLE);
                    String desc = tag + "与你有" + sameLabels + "项相同，快去与" + tag + "聊吧~";
                    viewBinding.sameLabel.setText(desc);
                } else {
                    viewBinding.sameLabel.setVisibility(View.GONE);
                }
                viewBinding.nullTxt.setText(tag + "还没有参与过标签");
            }
        } else if (type == 0) {
            viewBinding.sameLabel.setVisibility(View.GONE);
            setBaseBigTitle("参与标签");
            viewBinding.nullTxt.setText("您还没有参与过标签");
        } else if (type == 1) {
            viewBinding.sameLabel.setVisibility(View.GONE);
            setBaseBigTitle("发布标签");
            viewBinding.nullTxt.setText("您还没有创建过新标签");
        }
        // The refresh and load-more listeners call this model.
        userModel = new UserModelImpl();
    }


    @Override
    protected void obtainData() {
        // This only turns on the refresh indicator; the page-1 request is made by the refresh
        // listener.
        viewBinding.swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        // Refresh always restarts at page 1, while load-more continues from the stored page.
        viewBinding.swipeToLoadLayout.setOnRefreshListener(() -> userModel.getDynamicLabel(type, 1, userId, UserLabelActivity.this));
        viewBinding.swipeToLoadLayout.setOnLoadMoreListener(() -> userModel.getDynamicLabel(type, page + 1, userId, UserLabelActivity.this));
        viewBinding.swipeTarget.setOnTagClickListener((view, position, parent) -> {
            LabelBean item = adapter.getItem(position);
            DynamicLabelActivity.startThis(getContext(), item.getAimId(), item.getValue());
            return false;
        });
    }

    private TagAdapter<LabelBean> adapter;

    @Override
    public void getDynamicLabel(List<LabelBean> labelBeans, int currentPage, boolean hasMore) {
        // Results may arrive after the activity starts closing, so no view is touched then.
        if (isFinishing()) {
            return;
        }
        // Page 1 is a refresh result: it resets the list and re-checks the empty state, which
        // later pages never do.
        if (currentPage == 1) {
            viewBinding.swipeToLoadLayout.setRefreshing(false);
            if (adapter == null) {
                // The adapter is built once, on the first page-1 result, and later refreshes reuse
                // it through replace.
                adapter = new TagAdapter<LabelBean>(labelBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                        ItemUserLabelBinding binding = ItemUserLabelBinding.inflate(LayoutInflater.from(UserLabelActivity.this.getContext()), viewBinding.swipeTarget, false);
                        // A same value of 1 marks a label shared with the viewer. It gets the
                        // round_vip background with -0x1 (0xFFFFFFFF, opaque white) text, and
                        // other labels get round_vip_t20 with 0xFFE9BF87 text.
                        boolean isSameValue = labelBean.getSame() == 1;
                        binding.getRoot().setBackgroundResource(isSameValue ? R.drawable.round_vip : R.drawable.round_vip_t20);
                        binding.getRoot().setTextColor(isSameValue ? -0x1 : 0xFFE9BF87);
                        binding.getRoot().setText("#" + labelBean.getValue());
                        return binding.getRoot();
                    }
                };
                viewBinding.swipeTarget.setAdapter(adapter);
            } else {
                adapter.replace(labelBeans);
            }
            if (CollectionUtils.isEmpty(labelBeans)) {
                viewBinding.nullIv.setVisibility(View.VISIBLE);
                viewBinding.nullTxt.setVisibility(View.VISIBLE);
            } else {
                viewBinding.nullIv.setVisibility(View.GONE);
                viewBinding.nullTxt.setVisibility(View.GONE);
            }
        } else {
            viewBinding.swipeToLoadLayout.setLoadingMore(false);
            adapter.addItems(labelBeans);
        }
        // hasMore from each response decides whether another load-more is offered.
        viewBinding.swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        page = currentPage;
    }

    @Override
    public void getDynamicLabelFail(int currentPage) {
        if (isFinishing()) {
            return;
        }
        // A failure stops only the indicator that matches the request and leaves the list and page
        // as they were.
        if (currentPage == 1) {
            viewBinding.swipeToLoadLayout.setRefreshing(false);
        } else {
            viewBinding.swipeToLoadLayout.setLoadingMore(false);
        }
    }

}

/*
 * Third registration step: the user writes an introduction and picks labels from two lists that
 * SysModel loads by type (0 for rdTab, 1 for rdTab2). Each list is requested when the page becomes
 * visible and filled once by onTabListSuc, which tags the view so later visits reuse it. The
 * selection listeners keep counts of picked tags, and setNextEnabled enables the host activity's
 * right button only while both lists have at least one pick. next() opens RegisterDataActivity
 * again with type 3, the trimmed introduction and the comma-joined aimIds chosen in each list.
 */
package com.fennonia.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.LabelBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.databinding.FragmentRegisterData3Binding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.LabelCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.activity.register.RegisterDataActivity;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * Receives the label lists through LabelCallBack; onTabListSuc tells the two lists apart by the
 * type it was requested with.
 */
public class RegisterData3Fragment extends BaseFragment<FragmentRegisterData3Binding> implements LabelCallBack {

    private String introduce = "";
    private SysModel sysModel;
    private RegisterDataActivity registerDataActivity;
    /**
     * Adapters for rdTab and rdTab2; they stay null until the matching list arrives, and next()
     * reads selected items through them.
     */
    private TagAdapter<LabelBean> tagAdapter, tagAdapter2;

    /**
     * Counts of selected tags in rdTab and rdTab2, updated by the select listeners and read by
     * setNextEnabled.
     */
    private int tabSize, tabSize2;

    private int sex = 0;

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RegisterDataActivity or this cast throws; setNextEnabled reaches its
        // title bar through this reference.
        this.registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setNextEnabled();
            // A null tag means no list has been bound yet, so each visit re-requests a list until
            // a successful response sets the tag to "1".
            if (viewBinding.rdTab.getTag() == null) {
                sysModel.getLabelList(0, this);
            }
            if (viewBinding.rdTab2.getTag() == null) {
                sysModel.getLabelList(1, this);
            }
        }
    }

    @Override
    protected FragmentRegisterData3Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData3Binding.inflate(inflater);
    }

    @Override
    protected void initView() {
        sysModel = new SysModelImpl();
    }

    @Override
    protected void initEvent() {
        viewBinding.rdIntroduce.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int start) {
                // The introduction is stored trimmed but does not gate the button; only the two
                // tag counts do.
                introduce = text.toString().trim();
                setNextEnabled();
            }
        });
        viewBinding.rdTab.setOnSelectListener(selectedList -> {
            tabSize = selectedList.size();
            setNextEnabled();
        });
        viewBinding.rdTab2.setOnSelectListener(selectedList -> {
            tabSize2 = selectedList.size();
            setNextEnabled();
        });
    }

    @Override
    protected void obtainData() {

    }

    /**
     * Builds the next-step intent. For example, picked positions 0 and 2 with aimIds 5 and 9 give
     * "5,9", because a comma is added only once the builder already holds text.
     */
    public void next() {
        if (!isAdded()) return;
        Context context = getContext();
        // Falls back to the current activity when the fragment has no context, and gives up when
        // neither exists.
        if (context == null) context = App.getCurActivity();
        if (context == null) return;

        Intent intent = new Intent(context, RegisterDataActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("introduce", introduce);
        StringBuilder builder = new StringBuilder();
        for (Integer integer : viewBinding.rdTab.getSelectedList()) {
            LabelBean bean = tagAdapter.getItem(integer);
            if (!builder.toString().equals("")) builder.append(",");
            builder.append(bean.getAimId());
        }
        intent.putExtra("aimId", builder.toString());

        StringBuilder builder2 = new StringBuilder();
        for (Integer integer : viewBinding.rdTab2.getSelectedList()) {
            LabelBean bean = tagAdapter2.getItem(integer);
            if (!builder2.toString().equals("")) builder2.append(",");
            builder2.append(bean.getAimId());
        }
        intent.putExtra("wantedId", builder2.toString());
        startActivity(intent);
        // The analytics event is sent only on the first successful next() of this fragment
        // instance; later calls skip it.
        if (isEvent) {
            isEvent = false;
            MobClickAgentUtils.onEvent("BJ1_2_3", "注册第三步完成");
        }
    }

    private boolean isEvent = true;

    private void setNextEnabled() {
        if (registerDataActivity != null) {
            // Both lists need at least one pick, so selecting tags only in rdTab leaves the button
            // disabled.
            boolean isNext = tabSize >= 1 && tabSize2 >= 1;
            registerDataActivity.baseBinding.baseRightTv.setEnabled(isNext);
        }
    }

    @Override
    public void onTabListSuc(int type, List<LabelBean> labelBeans) {
        // The response can arrive after the page is closed or its views are gone, so it is dropped
        // then.
        if (isFinishing() || viewBinding == null) return;
        if (type == 0) {
            // The second check lets only the first response bind when two requests for the same
            // type were made before either returned.
            if (viewBinding.rdTab.getTag() == null) {
                viewBinding.rdTab.setTag("1");
                // The limit equals the list size, so the user may select any number of tags, up to
                // all of them.
                viewBinding.rdTab.setMaxSelectCount(labelBeans.size());
                viewBinding.rdTab.setAdapter(tagAdapter = new TagAdapter<LabelBean>(labelBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean bean) {
                        // Inflated against the flow layout for its layout params, but not
                        // attached; the adapter returns the view and the layout adds it.
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tv, viewBinding.rdTab, false);
                        tv.setText(bean.getValue());
                        return tv;
                    }
                });
            }
        } else if (type == 1) {
            if (viewBinding.rdTab2.getTag() == null) {
                viewBinding.rdTab2.setTag("1");
                viewBinding.rdTab2.setMaxSelectCount(labelBeans.size());
                viewBinding.rdTab2.setAdapter(tagAdapter2 = new TagAdapter<LabelBean>(labelBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean bean) {
                        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tv, viewBinding.rdTab2, false);
                        tv.setText(bean.getValue());
                        return tv;
                    }
                });
            }
        }
    }

    @Override
    public void onTabListFail(int type) {

    }

}

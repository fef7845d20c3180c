/*
 * Runs the first registration step inside RegisterDataActivity. It collects a nickname, a gender
 * choice and at least one contact account, and keeps the host's right title button enabled only
 * while all three are valid. Text watchers and click listeners update nameIsCompliance and sex,
 * then call setNextEnabled, which reads those fields plus the three account inputs. setNextEnabled
 * does nothing until onAttach has stored the host. next() is called from outside this class; it
 * asks for confirmation and then starts RegisterDataActivity again with type 1 and the collected
 * values as extras.
 */
package com.fennonia.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.utils.CheckRegularUtils;
import com.fennonia.commot.utils.EditUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.FragmentRegisterData1Binding;
import com.fennonia.ui.activity.register.RegisterDataActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.widget.sys.edittext.LimitLengthEdit;

public class RegisterData1Fragment extends BaseFragment<FragmentRegisterData1Binding> {

    /**
     * Set in onAttach by casting the context, so a host that is not a RegisterDataActivity throws
     * ClassCastException there.
     */
    private RegisterDataActivity registerDataActivity;

    /**
     * True only while the nickname is non-empty and CheckRegularUtils.isSpecialStr rejects it as
     * special.
     */
    private boolean nameIsCompliance = false;

    /**
     * -1 means no choice yet; rdBoy sets 0 and rdGirl sets 1.
     */
    private int sex = -1;


    /**
     * Makes the analytics event in next() fire at most once per fragment instance, however often
     * the dialog is confirmed.
     */
    private boolean isEvent = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The host button is shared with the other step, so its state is recomputed from this
        // page's fields whenever this page becomes visible.
        if (isVisibleToUser) {
            setNextEnabled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    protected FragmentRegisterData1Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData1Binding.inflate(inflater);
    }

    @Override
    protected void initView() {
        //默认隐藏QQ账号
        viewBinding.qq.setVisibility(View.GONE);
        viewBinding.qqTv.setVisibility(View.GONE);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        EditUtils.stringWatcher(viewBinding.weChat);
        EditUtils.stringWatcher(viewBinding.facebook);
        EditUtils.stringWatcher(viewBinding.qq);
        viewBinding.rdName.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int length) {
                // An empty name hides the error text but still counts as not compliant, so the
                // button stays disabled without a message.
                if (length > 0) {
                    boolean isSpecial = CheckRegularUtils.isSpecialStr(content.toString());
                    if (isSpecial) {
                        viewBinding.rdErrorNameTv.setVisibility(View.VISIBLE);
                        nameIsCompliance = false;
                    } else {
                        nameIsCompliance = true;
                        viewBinding.rdErrorNameTv.setVisibility(View.GONE);
                    }

                } else {
                    nameIsCompliance = false;
                    viewBinding.rdErrorNameTv.setVisibility(View.GONE);
                }
                setNextEnabled();
            }
        });

        //昵称长度限制：按LimitLengthEdit计算的长度超过8时截断输入
        viewBinding.rdName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Returning null keeps the inserted text, returning "" rejects it, and a substring
            // replaces it. Lengths come from LimitLengthEdit.getTextLength, while the substring
            // counts characters, so the measured length of dest is halved. For example, dest
            // measuring 4 plus a source measuring 6 is over 8; 4 is even, so the source is cut to
            // 8 - 4/2 = 6 characters. For dest measuring 5 it is cut to 8 - (2 + 1) = 5.
            try {
                if (LimitLengthEdit.getTextLength(dest.toString()) + LimitLengthEdit.getTextLength(source.toString()) > 8) {
                    if (LimitLengthEdit.getTextLength(dest.toString())>=16){
                        return "";
                    }else if (LimitLengthEdit.getTextLength(dest.toString())==0){
                        return  source.toString().substring(0, 8 );
                    }else if (LimitLengthEdit.getTextLength(dest.toString())%2==0){
                    return  source.toString().substring(0, 8 - LimitLengthEdit.getTextLength(dest.toString())/2);
                    }else {
                        return  source.toString().substring(0, 8 - (LimitLengthEdit.getTextLength(dest.toString())/2+1 ));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }});

        viewBinding.rdBoy.setOnClickListener(view -> {
            if (viewBinding == null) {
                return;
            }
            sex = 0;
            viewBinding.rdBoy.setSelected(true);
            viewBinding.rdGirl.setSelected(false);
            setNextEnabled();
        });
        viewBinding.rdGirl.setOnClickListener(view -> {
            if (viewBinding == null) {
                return;
            }
            sex = 1;
            viewBinding.rdBoy.setSelected(false);
            viewBinding.rdGirl.setSelected(true);
            setNextEnabled();
        });
        // The three account inputs share one watcher that only re-runs the enable check.
        viewBinding.weChat.addTextChangedListener(onTextWatcher);
        viewBinding.facebook.addTextChangedListener(onTextWatcher);
        viewBinding.qq.addTextChangedListener(onTextWatcher);
        viewBinding.otherAccount.setOnClickListener(view -> {
            if (viewBinding == null) {
                return;
            }
            // Shows the QQ input hidden in initView and hides the link itself, so this can happen
            // only once.
            viewBinding.qq.setVisibility(View.VISIBLE);
            viewBinding.qqTv.setVisibility(View.VISIBLE);
            viewBinding.otherAccount.setVisibility(View.GONE);
        });
    }




    private OnTextWatcher onTextWatcher = new OnTextWatcher() {
        @Override
        public void onTextChanged(String content, int length) {
            setNextEnabled();
        }
    };

    /**
     * For example, a sex choice and a valid name with only spaces typed in facebook leave the
     * button disabled, because each account is trimmed before the emptiness test.
     */
    private void setNextEnabled() {
        if (registerDataActivity == null) {
            return;
        }
        boolean isPeople = false;
        if (!TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.weChat)) ||
                !TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.facebook)) ||
                !TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.qq))) {
            isPeople = true;
        }

        boolean b = sex != -1 && nameIsCompliance && isPeople;
        // Writes straight to the host's binding, so whichever step ran this check last decides the
        // button state.
        registerDataActivity.baseBinding.baseRightTv.setEnabled(b);
    }

    /**
     * Returns silently when the fragment is not added or no context can be found;
     * App.getCurActivity is the fallback context.
     */
    public void next() {
        if (!isAdded()) {
            return;
        }
        Context ct = getContext();
        if (ct == null) {
            ct = App.getCurActivity();
        }
        if (ct == null) {
            return;
        }

        Alert2Dialog alert2Dialog = new Alert2Dialog(ct);
        alert2Dialog.setTitle(getString(R.string.Gender_cannot_be_changed));
        alert2Dialog.setPositiveButton(getString(R.string.mSure), getResources().getColor(R.color.s_red), v -> {
            // Values are read when the confirm button is tapped. Type 1 separates this set of
            // extras from the type 2 set that RegisterData2Fragment sends.
            Intent intent = new Intent(getContext(), RegisterDataActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("sex",sex);
            intent.putExtra("name", StringUtils.getTextStringTrim(viewBinding.rdName));
            intent.putExtra("weChat",StringUtils.getTextStringTrim(viewBinding.weChat));
            intent.putExtra("facebook",StringUtils.getTextStringTrim(viewBinding.facebook));
            intent.putExtra("qq",StringUtils.getTextStringTrim(viewBinding.qq));
            startActivity(intent);
            if (isEvent) {
                isEvent = false;
                MobClickAgentUtils.onEvent("BJ1_2_1", "注册第一步完成");
            }
        }).setNegativeButton(getString(R.string.mCancel), null).show();
    }


}

/*
 * Asks the user why a payment was cancelled or failed. The constructor requests the list of
 * reasons from SysModel, and the dialog only appears once that list arrives non-empty. Submitting
 * the checked reason stores it through SysModel together with the cancel flag and the error code
 * and text given to the constructor.
 */
package com.fennonia.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.bean.PayFailPromptBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.databinding.DialogPayFailWhyBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.PayFailPromptCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.adapter.PayFailWhyAdapter;

import java.util.List;

public class PayFailWhyDialog extends BaseDialog1<DialogPayFailWhyBinding> implements PayFailPromptCallBack {

    private final SysModel sysModel;
    private int payType;
    private String errCode;
    private String errStr;
    private boolean isCancel;

    public PayFailWhyDialog(Context context, boolean isCancel, int payType, String errCode, String errStr) {
        super(context);
        this.payType = payType;
        this.errCode = errCode;
        this.errStr = errStr;
        this.isCancel = isCancel;
        sysModel = new SysModelImpl();
        // The request starts before the title is set, and the dialog is shown later from
        // getPayFailPrompt rather than by the caller.
        sysModel.payFailPrompt(this);

        // The title is picked by PaymentMethodActivity.paymentMode and isCancel, with one pair of
        // titles for mode 3 and another for every other mode.
        if (PaymentMethodActivity.paymentMode != 3) {
            viewBinding.title.setText(isCancel ? "为什么取消升级会员?" : "为什么无法成功升级会员?");
        } else {
            viewBinding.title.setText(isCancel ? "为什么取消充值金币?" : "为什么无法成功充值金币?");
        }
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected DialogPayFailWhyBinding getLayoutView() {
        return DialogPayFailWhyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getPayFailPrompt(List<PayFailPromptBean> list) {
        // With no reasons or no binding, the dialog is never shown.
        if (CollectionUtils.isEmpty(list) || viewBinding == null) {
            return;
        }
        show();

        viewBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        final PayFailWhyAdapter adapter = new PayFailWhyAdapter(getContext(), list);
        viewBinding.list.setAdapter(adapter);
        viewBinding.submit.setOnClickListener(v -> {
            int index = adapter.getCheckIndex();
            // A negative index means nothing is checked, so the tap is ignored and the dialog
            // stays open.
            if (index >= 0) {
                dismiss();
                PayFailPromptBean bean = adapter.getItem(index);
                // isCancel is sent as 1 or 0.
                sysModel.savePayFailPrompt(bean.getValue(), bean.getReportId(), isCancel ? 1 : 0, errStr, errCode);
            }
        });
    }
}

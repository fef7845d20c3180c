/*
 * Shows a fixed certification-success notice that closes only through its acknowledge button, not
 * by a tap outside.
 */
package com.fennonia.ui.dialog;

import android.content.Context;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;

public class CertifiedSuccessDialog extends BaseDialog {
    public CertifiedSuccessDialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_certified_success;
    }
    @Override
    protected void initView() {
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initEvent() {
        findViewById(R.id.cs_know).setOnClickListener(v->dismiss());
    }
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }
}

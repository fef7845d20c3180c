/*
 * Shows up to three contact accounts. setContent hides any that are empty, and tapping one copies
 * its trimmed text. Outside taps do not close it, so the close button is the way out.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.DialogAccountBinding;

/**
 * 查看账号弹框
 */
public class DialogAccount extends BaseDialog1<DialogAccountBinding> {

    public DialogAccount(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
        // Copies the text shown in the view, trimmed, not the string passed to setContent.
        viewBinding.weChat.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.weChat)));
        viewBinding.qq.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.qq)));
        viewBinding.facebook.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(viewBinding.facebook)));
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected DialogAccountBinding getLayoutView() {
        return DialogAccountBinding.inflate(getLayoutInflater());
    }

    /**
     * Needs viewBinding to exist. An empty or null value hides its row but is still set as the
     * text.
     */
    public void setContent(String weChat, String qq, String facebook) {
        viewBinding.weChat.setVisibility(TextUtils.isEmpty(weChat) ? View.GONE : View.VISIBLE);
        viewBinding.weChat.setText(weChat);
        viewBinding.qq.setVisibility(TextUtils.isEmpty(qq) ? View.GONE : View.VISIBLE);
        viewBinding.qq.setText(qq);
        viewBinding.facebook.setVisibility(TextUtils.isEmpty(facebook) ? View.GONE : View.VISIBLE);
        viewBinding.facebook.setText(facebook);
    }
}

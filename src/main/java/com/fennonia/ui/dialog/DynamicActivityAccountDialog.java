/*
 * Shows one account string passed in the constructor, with a button that copies that same string
 * to the clipboard.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.View;

import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.DialogDynamicActivityAccountBinding;
import com.fennonia.ui.listener.OnClickListenerEx;

public class DynamicActivityAccountDialog extends BaseDialog1<DialogDynamicActivityAccountBinding> {
    private String account;
    public DynamicActivityAccountDialog(Context context,String account) {
        super(context);
        this.account=account;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Displays the string given to the constructor.
        viewBinding.account.setText(account);
    }

    @Override
    protected void initEvent() {
        viewBinding.copy.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Copies the stored string as given, not the text read back from the view.
                UIUtil.copyStr(account);
            }
        });
    }

    @Override
    protected DialogDynamicActivityAccountBinding getLayoutView() {
        return DialogDynamicActivityAccountBinding.inflate(getLayoutInflater());
    }
}

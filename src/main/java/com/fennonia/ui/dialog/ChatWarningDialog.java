/*
 * Shows the chat safety rules dialog, centred and 275 dp wide, whose text and button depend on
 * setType. Type 1 shows the HTML warning with an acknowledgement toggle, and its button closes
 * only after the toggle is selected. Type 2 shows the second warning, and its button closes and
 * opens MainActivity.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.ui.activity.MainActivity;

/**
 * 安全守则弹窗
 */

public class ChatWarningDialog extends BaseDialog {


    private TextView cw_content;
    private TextView cw_know;
    private TextView cw_btn;

    public ChatWarningDialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_warning;
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogWight() {
        return (int) getDimension(R.dimen.dp275);
    }

    @Override
    protected void initView() {
        cw_content = findViewById(R.id.cw_content);
        cw_know = findViewById(R.id.cw_know);
        cw_btn = findViewById(R.id.cw_btn);
    }

    @Override
    protected void initEvent() {
        cw_know.setOnClickListener((v)->{
            // Flips the acknowledgement each tap. The button below checks it for types other than
            // 2.
            cw_know.setSelected(!cw_know.isSelected());
        });
        cw_btn.setOnClickListener((v)->{
            if(type==2){
                dismiss();
                getContext().startActivity(new Intent(getContext(), MainActivity.class));
            }else{
                if(cw_know.isSelected()){
                    dismiss();
                }
            }

        });
    }

    /**
     * Uses the views found in initView, so those must be assigned before calling it. Any type
     * other than 1 gets the plain second text with the toggle hidden.
     */
    public ChatWarningDialog setType(int type) {
        this.type = type;

        if(type==1){
            cw_btn.setText(R.string.Continue_chat);
            cw_content.setText(Html.fromHtml(getContext().getString(R.string.chat_warning)));
            cw_know.setVisibility(View.VISIBLE);
        }else{
            cw_btn.setText(R.string.Know_it);
            cw_content.setText(R.string.chat_warning2);
            cw_know.setVisibility(View.GONE);
        }
        return this;
    }

    private int type;


    @Override
    protected void initData() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }
}

/*
 * Shows a fixed-width tip with three buttons. One opens VipJoinActivity, one opens the profile
 * editor through EditDataNewActivity.startThis, and one only closes the dialog. Each button
 * dismisses the dialog after acting.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;

public class NewPeopleTipDialog extends BaseDialog {
    private AppCompatTextView npt_openVip,npt_perfectInformation,npt_cancel;

    @Override
    protected int getDialogWight() {
        return (int) getDimension(R.dimen.dp275);
    }

    public NewPeopleTipDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    /**
     * Returning false means a tap outside the dialog leaves it open.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_people_tip;
    }

    @Override
    protected void initView() {
        npt_openVip =findViewById(R.id.npt_openVip);
        npt_perfectInformation =findViewById(R.id.npt_perfectInformation);
        npt_cancel =findViewById(R.id.npt_cancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        npt_openVip.setOnClickListener(v -> {
            // The activity is started with the dialog's context, and the dialog is dismissed once
            // the start has been requested.
            getContext().startActivity(new Intent(getContext(), VipJoinActivity.class));
            dismiss();
        });
        npt_perfectInformation.setOnClickListener(v -> { EditDataNewActivity.startThis(getContext());
        dismiss();});
        // Cancel dismisses without opening anything.
        npt_cancel.setOnClickListener(v -> dismiss());
    }


}

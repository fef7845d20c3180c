/*
 * Warns that the remaining VIP time is short, showing that time in a highlighted colour inside a
 * string resource. It offers a renewal button that opens VipJoinActivity and a cancel button. It
 * uses NoDialogStyle and keeps the base class's outside-touch behaviour.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Html;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.ui.activity.me.VipJoinActivity;

public class VipInsufficientDialog extends BaseDialog {
    private AppCompatTextView viTitle, viRenewalImmediately, viCancel;

    @Override
    protected int getDialogWight() {
        return (int) getDimension(R.dimen.dp275);
    }

    public VipInsufficientDialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_insufficient;
    }

    /**
     * viTitle stays null until initView assigns it, so calling this earlier changes nothing. The
     * value is wrapped in a font tag, formatted into the resource and rendered by Html.fromHtml.
     */
    public VipInsufficientDialog setTitle(String vipTime) {
        if (viTitle != null) {
            viTitle.setText(Html.fromHtml(String.format(getContext().getString(R.string.vip_day_insufficient_title),
                    "<font color='#F8145B'>" + vipTime + "</font>")));
        }
        return this;
    }

    @Override
    protected void initView() {
        viTitle = findViewById(R.id.vi_title);
        viRenewalImmediately = findViewById(R.id.vi_renewalImmediately);
        viCancel = findViewById(R.id.vi_cancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Renewal does not call dismiss, unlike cancel.
        viRenewalImmediately.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), VipJoinActivity.class)));
        viCancel.setOnClickListener(v -> dismiss());
    }


}

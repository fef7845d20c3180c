/*
 * Plain platform Dialog that shows the dialog_loading layout with an optional message; create sets
 * outside-touch cancelling and back-key handling in one call.
 */
package com.fennonia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennonia.R;

public class LoadingDialog extends Dialog {

    private TextView mTextView;

    public static LoadingDialog create(Context context, String msg, boolean cancel, boolean backCancel) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setText(msg);
        // When backCancel is true and the dialog is showing, the back key is consumed so it does
        // not close the dialog; otherwise the default handling applies.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (dialog.isShowing() && keyCode == KeyEvent.KEYCODE_BACK) {
                if (backCancel) {
                    return true;
                }
            }
            return false;
        });
        return dialog;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.NoDialogStyle);
        setContentView(R.layout.dialog_loading);
        // Null if the layout has no view with this id, in which case both setText overloads do
        // nothing.
        mTextView = findViewById(android.R.id.message);
    }

    public LoadingDialog setText(String msg) {
        if (mTextView != null) {
            mTextView.setText(msg);
            mTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public LoadingDialog setText(int resId) {
        if (mTextView != null) {
            mTextView.setText(resId);
            mTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

}

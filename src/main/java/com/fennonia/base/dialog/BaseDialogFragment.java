/*
 * Supplies a dialog fragment whose dialog is built from a subclass layout. By default it sits at
 * the bottom at full screen width, and the window pans when the soft keyboard opens.
 * onCreateDialog creates the dialog and its window parameters. onCreateView inflates the layout
 * again and runs initView, initData and initEvent in that order. show(FragmentManager) uses
 * toString() as the tag and skips showing when the current tag already matches it.
 */
package com.fennonia.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fennonia.R;
import com.fennonia.commot.utils.StatusBarUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set true only by show(FragmentManager) and set false in onDestroy. isDestroy is never
     * cleared once set.
     */
    public boolean isShowing = false;
    public boolean isDestroy = false;


    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * 默认宽度设为屏幕宽
     */
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Needs an attached activity, which supplies both the inflater and the dialog's context.
        View view = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        // Cancelable mirrors the touch-outside hook, so returning false there also stops the back
        // key from cancelling.
        dialog.setCancelable(getCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        // ADJUST_PAN moves the window so the focused input stays visible above the keyboard.
        window.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = getDialogGravity();
        lp.width = getDialogWight();
        lp.height = getDialogHeight();
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView receives the view returned by this call, and the fragment returns the same
        // view.
        View view = inflater.inflate(getLayoutId(), container);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    public abstract int getLayoutId();


    /**
     * 是否拦截返回键
     */
    protected void setInterceptBack(boolean isIntercept) {
        // getDialog() is null until onCreateDialog has run, so a call made earlier has no effect.
        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && isIntercept);
        }
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 窗体风格
     */
    protected int getDialogStyle() {
        return R.style.NormalDialogStyle;
    }


    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 点击外部是否取消 默认true
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initEvent();


    public void show(FragmentManager manager) {
        if (manager != null) {
            if (getTag() != null) {
                // Example: the first call sets the tag to toString(). A second call finds getTag()
                // containing that string and does not show again. Substring checks in both
                // directions decide the match.
                if (!( getTag().contains(this.toString()) || this.toString().contains(getTag()) )) {
                    show(manager.beginTransaction(), this.toString());
                    isShowing = true;
                }
            } else {
                show(manager.beginTransaction(), this.toString());
                isShowing = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isDestroy = true;
        this.isShowing = false;
    }
}

/*
 * Builds a dialog from a layout resource that a subclass supplies, then sizes and places the
 * window through overridable hooks. Setup runs inside the constructors. The layout, size, gravity
 * and cancel hooks, then initView, initData and initEvent, all execute before the subclass
 * constructor body, while the subclass's own fields are still unassigned. show and dismiss ignore
 * repeated calls.
 */
package com.fennonia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennonia.R;
import com.fennonia.commot.utils.StatusBarUtils;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        // With no theme given, the dialog uses R.style.NoDialogStyle.
        this(context, R.style.NoDialogStyle);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        // Inflating with a null parent drops the root's layout_ attributes, so the window
        // parameters set below decide the size.
        setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = getDialogGravity();
        lp.width = getDialogWight();
        lp.height = getDialogHeight();
        window.setAttributes(lp);

        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        // The cancelable flag reuses the touch-outside hook, so returning false there also stops
        // the back key from cancelling.
        setCancelable(getCanceledOnTouchOutside());
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    /**
     * 默认宽度设为屏幕宽的75%
     */
    protected int getDialogWight() {
        // Example: a 1080 px wide screen gives (int) 810.0 = 810 px.
        return (int) (StatusBarUtils.getScreenWidth(getContext()) * 0.75);
    }

    /**
     * 是否拦截返回键
     */
    protected void setInterceptBack(boolean isIntercept) {
        // Returning true consumes the key, so back presses are swallowed while isIntercept is
        // true. Each call replaces the previous key listener.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && isIntercept);
    }

    protected float getDimension(int resId) {
        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT, so those constants pass straight through.
        // Any other value is read as a dimension resource in pixels.
        if (resId == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (resId == -2) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return getContext().getResources().getDimension(resId);

    }

    public void setDialogHeight(int resId) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) getDimension(resId);
        window.setAttributes(lp);
    }

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 点击外部是否取消 默认true
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }


}

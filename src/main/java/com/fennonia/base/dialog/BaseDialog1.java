/*
 * Builds a dialog whose content comes from a view binding that the subclass creates, and sizes and
 * places the window through overridable hooks. It also offers helpers for color, string and
 * drawable resources. Setup runs in the constructors, so getLayoutView, the size hooks, initView
 * and initEvent run before the subclass constructor body. initData waits until the first show.
 */
package com.fennonia.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import com.fennonia.R;
import com.fennonia.commot.utils.StatusBarUtils;

public abstract class BaseDialog1<T extends ViewBinding> extends Dialog {

    /**
     * Assigned from getLayoutView before any other hook runs, so initView, initEvent and initData
     * can use it as long as getLayoutView returns non-null.
     */
    protected T viewBinding;
    /**
     * Keeps initData to a single run per instance across any number of show and dismiss cycles.
     */
    private boolean mIsLoad = false;

    public BaseDialog1(@NonNull Context context) {
        this(context, R.style.NoDialogStyle);
    }

    public BaseDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BaseDialog1(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        viewBinding = getLayoutView();
        // The binding root becomes the content directly. Its own layout size is then overridden by
        // the window parameters set below.
        setContentView(viewBinding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = getDialogGravity();
        lp.width = getDialogWight();
        lp.height = getDialogHeight();
        window.setAttributes(lp);

        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        // Cancelable follows the touch-outside hook, so returning false there also blocks
        // cancelling with the back key.
        setCancelable(getCanceledOnTouchOutside());
        initView();
        initEvent();
    }

    protected abstract T getLayoutView();

    /**
     * 默认宽度设为屏幕宽的80%
     */
    protected int getDialogWight() {
        // Example: a 1080 px wide screen gives (int) 864.0 = 864 px.
        return (int) (StatusBarUtils.getScreenWidth(getContext()) * 0.8);
    }

    protected float getDimension(int resId) {
        // -1 and -2 equal MATCH_PARENT and WRAP_CONTENT and are returned unchanged. Other values
        // are read as dimension resources in pixels.
        if (resId == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (resId == -2) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return getContext().getResources().getDimension(resId);

    }

    protected int getResourceColor(int id) {
        return ResourcesCompat.getColor(getContext().getResources(), id, null);
    }

    protected String getResourceString(int id) {
        return getContext().getResources().getString(id);
    }

    protected Drawable getResourceDrawable(int id) {
        return ResourcesCompat.getDrawable(getContext().getResources(), id, null);
    }


    public void setDialogHeight(int resId) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fractional pixel sizes are truncated, so 120.6 px becomes 120.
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
            // 首次显示时才加载数据
            if (!mIsLoad) {
                // The flag is set before initData runs, so if initData throws, later shows do not
                // retry it.
                mIsLoad = true;
                initData();
            }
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

/*
 * Subclass that fills the inherited frame from a typed view binding supplied by setContentBinding.
 */
package com.fennonia.base.activity;

import androidx.viewbinding.ViewBinding;

import com.fennonia.databinding.ActivityBaseBinding;

/**
 * 继承SwipeBackActivity实现右滑结束功能
 */
public abstract class ToolbarBaseActivity1<T extends ViewBinding> extends SwipeBackActivity {

    protected T viewBinding;

    @Override
    protected void setContentLayout() {
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        viewBinding = setContentBinding();
        // The frame binding is set before the content, as the two-view setContentView needs.
        super.setContentView(baseBinding.getRoot(), viewBinding.getRoot());
    }

    protected abstract T setContentBinding();
}

/*
 * Declares the abstract setup hooks a screen must supply for its layout, views, data and event
 * wiring, plus an empty destroy hook that subclasses may override.
 */
package com.fennonia.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractActivity extends AppCompatActivity {

    /**
     * 初始化布局
     */
    protected abstract void setContentLayout();

    /**
     * 初始化布局View
     */
    protected abstract void initView();

    /**
     * 获取绑定值
     */
    protected abstract void obtainData();

    /**
     * 绑定事件
     */
    protected abstract void initEvent();

    /**
     * 销毁
     */
    public void destroy(){}
}

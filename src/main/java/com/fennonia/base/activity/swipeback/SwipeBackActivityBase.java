/*
 * Contract for activities that can be closed by swiping back.
 */
package com.fennonia.base.activity.swipeback;

/**
 * 实现滑动返回功能Activity的基类
 */
public interface SwipeBackActivityBase {

    public abstract SwipeBackLayout getSwipeBackLayout();

    public abstract void setSwipeBackEnable(boolean enable);

    /**
     * 滑动结束
     */
    public abstract void scrollToFinishActivity();

}

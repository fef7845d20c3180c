/*
 * Immutable event value: the tab index is fixed at construction and has no setter.
 */
package com.fennonia.commot.bean;

/**
 * 切换首页tab
 */
public class HomeTabBus {
    private int tabIndex;

    public HomeTabBus(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}

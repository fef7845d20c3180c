/*
 * Passes back the text a dialog collected.
 */
package com.fennonia.ui.dialog.listener;

/**
 * 弹窗输入结果
 */
public interface OnStringListener {
    void onString(String text);
}

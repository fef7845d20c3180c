/*
 * Passes back a dialog's two-way outcome as one boolean.
 */
package com.fennonia.ui.dialog.listener;

/**
 * 弹窗选择结果
 */
public interface OnSelectListener {
    void onSel(boolean ok);
}

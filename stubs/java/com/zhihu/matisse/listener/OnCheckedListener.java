/* Stand-in for Matisse (com.zhihu.matisse, the modified variant the app calls), which no registry serves: told when the "original" box is toggled. */
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}

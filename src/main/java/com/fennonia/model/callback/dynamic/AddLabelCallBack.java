/*
 * Reports whether adding a label succeeded, along with the resulting label bean.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.HotLabelBean;

public interface AddLabelCallBack {

    void addLabel(boolean isSuccess, HotLabelBean hotLabelBean);

}

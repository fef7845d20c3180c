/*
 * Delivers the hot label list loaded by DynamicModel.hotLabel.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.HotLabelBean;

import java.util.List;

public interface HotLabelCallBack {

    void getHotLabel(List<HotLabelBean> hotLabelBeanList);

}

/*
 * Returns a dynamic's detail bean, or gives a bare failure signal.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.DynamicDetailBean;

public interface DynamicDetailCallBack {

    void getDynamicDetail(DynamicDetailBean dynamicDetailBean);

    void getDynamicDetailFail();

}

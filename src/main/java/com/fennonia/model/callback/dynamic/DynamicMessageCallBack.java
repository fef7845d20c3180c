/*
 * Delivers one page of dynamic messages with a load-more flag, or the failed page number.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.DynamicMessageBean;

import java.util.List;

public interface DynamicMessageCallBack {

    void getDynamicMessage(List<DynamicMessageBean> dynamicMessageBeanList, int page, boolean canLoadMore);

    void getDynamicMessageFail(int page);

}

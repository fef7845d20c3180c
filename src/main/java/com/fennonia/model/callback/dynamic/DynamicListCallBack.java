/*
 * Delivers one page of dynamics with an unread count and a load-more flag, or the failed page.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.DynamicBean;

import java.util.List;

public interface DynamicListCallBack {

    void getDynamicList(List<DynamicBean> dynamicBeanList, int noReadNum, int pageNum, boolean canLoadMore);

    void getDynamicListFail(int page);

}

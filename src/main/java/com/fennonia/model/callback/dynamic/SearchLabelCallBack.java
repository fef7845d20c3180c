/*
 * Delivers the matched labels, the searched text, the page, and load-more and can-add flags, or
 * the failed page.
 */
package com.fennonia.model.callback.dynamic;

import com.fennonia.commot.bean.HotLabelBean;

import java.util.List;

public interface SearchLabelCallBack {

    void getSearchLabel(List<HotLabelBean> hotLabelBeans, boolean canAdd, String label, int page, boolean canLoadMore);

    void getSearchLabelFail(int page);

}

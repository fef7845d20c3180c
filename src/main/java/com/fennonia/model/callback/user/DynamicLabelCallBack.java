package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.LabelBean;

import java.util.List;

/**
 * The hasNextPage flag is passed along with the labels; failure gets only the page index.
 */
public interface DynamicLabelCallBack {
    /**
     * 修改动态标签集合回调
     * @param list
     * @param pageIndex
     */
    void getDynamicLabel(List<LabelBean> list, int pageIndex, boolean hasNextPage);
    void getDynamicLabelFail(int pageIndex);
}

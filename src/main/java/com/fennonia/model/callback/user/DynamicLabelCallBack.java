package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.LabelBean;

import java.util.List;

/**
 * The isType flag is passed along with the labels; failure gets only a code.
 */
public interface DynamicLabelCallBack {
    /**
     * 修改动态标签集合回调
     * @param list
     * @param count
     */
    void getDynamicLabel(List<LabelBean> list, int count, boolean isType);
    void getDynamicLabelFail(int code);
}

package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.LabelBean;

import java.util.List;

/**
 * Both outcomes carry the tag, letting one listener serve several requests.
 */
public interface LabelCallBack {
    /**
     * 获取成功
     * @param tag
     * @param list
     */
    void onTabListSuc(int tag, List<LabelBean> list);

    /**
     * 获取失败
     * @param tag
     */
    void onTabListFail(int tag);
}

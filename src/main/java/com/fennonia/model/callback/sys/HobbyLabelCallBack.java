/*
 * Single-method listener that receives the list of hobby label beans, with no failure method
 * declared.
 */
package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.HobbyLabelBean;

import java.util.List;

public interface HobbyLabelCallBack {
    /**
     * 获取标签集合回调
     *
     * @param list
     */
    void onHobbyList(List<HobbyLabelBean> list);
}

package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.PrivateSpaceBean;

import java.util.List;

/**
 * The list comes with a count and flag; failure reports only an int code.
 */
public interface PrivateSpaceCallBack {
    /** 私密空间列表 */
    void getPrivateSpace(List<PrivateSpaceBean> list, int count, boolean optimization);
    void getPrivateSpaceFail(int code);
}

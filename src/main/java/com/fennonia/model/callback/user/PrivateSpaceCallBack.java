package com.fennonia.model.callback.user;

import com.fennonia.commot.bean.PrivateSpaceBean;

import java.util.List;

/**
 * The list comes with the requested page and a hasNextPage flag; failure reports only the page.
 */
public interface PrivateSpaceCallBack {
    /** 私密空间列表 */
    void getPrivateSpace(List<PrivateSpaceBean> list, int page, boolean hasNextPage);
    void getPrivateSpaceFail(int page);
}

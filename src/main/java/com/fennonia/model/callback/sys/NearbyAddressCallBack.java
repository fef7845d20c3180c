package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.SearchLocationInfo;

import java.util.List;

/**
 * The requested page and the hasMore flag come with the list; failure passes only the page.
 */
public interface NearbyAddressCallBack {
    /** 附近地址 */
    void getNearbyAddress(List<SearchLocationInfo> list, int page, boolean hasMore);
    void getNearbyAddressFail(int page);
}

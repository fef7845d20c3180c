package com.fennonia.model.callback.sys;

import com.fennonia.commot.bean.SearchLocationInfo;

import java.util.List;

/**
 * The type and the optimization flag come with the list; failure passes only a code.
 */
public interface NearbyAddressCallBack {
    /** 附近地址 */
    void getNearbyAddress(List<SearchLocationInfo> list, int type, boolean optimization);
    void getNearbyAddressFail(int code);
}

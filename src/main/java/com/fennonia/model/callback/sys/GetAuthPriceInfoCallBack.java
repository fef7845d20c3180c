/*
 * Receives VIP pricing and status as separate values, while failure comes through a second method
 * with no details.
 */
package com.fennonia.model.callback.sys;

public interface GetAuthPriceInfoCallBack {
    void getAuthPriceInfo( String vip_price,String original_price,
                           String discount,int user_vip_status,String vip_title,String vip_describe);
    void getAuthPriceInfoFail();
}

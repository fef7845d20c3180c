/*
 * Receives VIP status, privilege count and look count as three separate integers.
 */
package com.fennonia.model.callback.user;

public interface GetLookAuthCountCallBack {
    /**
     * 查看次数返回结果
     */
    void getLookAuthCount(int user_vip_status,int privilege_num, int look_num);
}

package com.fennonia.model.callback.user;

import com.alibaba.fastjson.JSONObject;

/**
 * Argument order differs per method: value comes first in onPrivateSpace, before type in
 * onUnLockOtherAuth and last in onUnLockVideoAuth. Price is an int in one method and a String in
 * another. Only onUnLockFail reports failure.
 */
public interface UnLockInterestsCallBack {
    /**
     * 解锁权益成功回调
     * @param value
     * @param type
     */
    void onPrivateSpace(int value, int type);

    /**
     * 解锁权益成功回调
     * @param type
     * @param value
     */
    void onUnLockVideoAuth(String key, int type, int count, int value);

    /**
     * 解锁权益成功回调
     * @param bean
     * @param type  类型：1=解锁微信，2=解锁qq，3=解锁手机号
     * @param value
     */
    void onUnLockOtherAuth(JSONObject bean, int price, int value, int type);

    /**
     * 解锁权益成功回调
     * @param price
     * @param name
     * @param code
     * @param coin
     * @param value
     * @param type  类型：1=解锁微信，2=解锁qq，3=解锁手机号
     */
    void onUnLockAccount(String price, String name, String code, int coin, int value, int type);

    /**
     * 解锁权益成功回调
     * @param msg
     * @param normal
     * @param type
     */
    void onUnLockChat(int msg, int normal, int type);

    /**
     * 解锁权益失败回调
     * @param msg
     * @param normal
     */
    void onUnLockFail(int msg, int normal);

}

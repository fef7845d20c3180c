/*
 * One-method callback interface that passes a user id string and an int num.
 */
package com.fennonia.commot.dp.listener;

public interface IsChatUserCallBack {

    void isChatUser(String userId, int num);
}

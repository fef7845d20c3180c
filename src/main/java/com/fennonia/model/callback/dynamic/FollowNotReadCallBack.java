/*
 * Reports whether followed users have unread dynamics, as one boolean.
 */
package com.fennonia.model.callback.dynamic;

public interface FollowNotReadCallBack {

    void onFollowDynamicNotRead(boolean isNotRead);

}

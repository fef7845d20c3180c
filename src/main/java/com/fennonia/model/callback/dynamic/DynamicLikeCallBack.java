/*
 * Reports a like result with its dynamic id, like flag and position.
 */
package com.fennonia.model.callback.dynamic;

public interface DynamicLikeCallBack {

    void onLikeDynamic(int dynamicId, boolean isLike, int position, boolean isSuccess);

}

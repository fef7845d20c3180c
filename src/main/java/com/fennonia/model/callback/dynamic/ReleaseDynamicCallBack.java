/*
 * Reports only whether releasing a dynamic succeeded, with no other data.
 */
package com.fennonia.model.callback.dynamic;

public interface ReleaseDynamicCallBack {

    void onReleaseDynamic(boolean isSuccess);

}

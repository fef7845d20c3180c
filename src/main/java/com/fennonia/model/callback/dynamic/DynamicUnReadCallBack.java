/*
 * Reports the number of unread dynamic messages as a single int.
 */
package com.fennonia.model.callback.dynamic;

public interface DynamicUnReadCallBack {

    void onUnRead(int notReadNumber);

}

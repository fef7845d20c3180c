/*
 * Reports only whether reporting a dynamic succeeded, with no other data.
 */
package com.fennonia.model.callback.dynamic;

public interface DynamicReportCallBack {

    void onReportDynamic(boolean isSuccess);

}

/*
 * Reports whether deleting a dynamic succeeded, together with a list position.
 */
package com.fennonia.model.callback.dynamic;

public interface DynamicDelCallBack {

    void onDelDynamic(boolean isSuccess, int position);

}

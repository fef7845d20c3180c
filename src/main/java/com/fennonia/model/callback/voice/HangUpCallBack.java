/*
 * Reports the hang-up result through a single boolean parameter named msg.
 */
package com.fennonia.model.callback.voice;

public interface HangUpCallBack {
    /**
     * 通话是否成功挂断
     */
    void hangUp(boolean msg);

}

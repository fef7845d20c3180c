/*
 * Single-method listener that receives the integer code that comes back after a heartbeat is sent.
 */
package com.fennonia.model.callback.voice;

public interface HeartbeatCallBack {
    /**
     * 发送心跳包之后的回调
     *
     * @param code
     */
    void onHeartbeat(int code);
}

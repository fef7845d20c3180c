/*
 * Receives the heartbeat reply along with its isHangUp flag.
 */
package io.rong.callkit.callBack;

public interface HeartbeatCallBack {

    void onHeartbeat(boolean isHangUp);
}

/* Stand-in for the RongCloud CallLib (io.rong.calllib), which no registry serves: told how the current call goes. */
package io.rong.calllib;

public interface IRongCallListener {
    void onCallOutgoing(RongCallSession session);

    void onRemoteUserRinging(String userId);

    void onCallConnected(RongCallSession session);

    void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason);
}

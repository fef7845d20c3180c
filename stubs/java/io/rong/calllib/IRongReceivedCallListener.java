/* Stand-in for the RongCloud CallLib (io.rong.calllib), which no registry serves: told of an incoming call. */
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession session);
}

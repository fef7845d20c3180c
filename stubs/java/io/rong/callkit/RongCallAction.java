/* Stand-in for the RongCloud CallKit (io.rong.callkit), which no registry serves: what the call screen is opened for. */
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL, ACTION_INCOMING_CALL, ACTION_RESUME_CALL;

    public String getName() {
        return name();
    }
}

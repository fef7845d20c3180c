/* Stand-in for the RongCloud CallLib (io.rong.calllib), which no registry serves: one call. */
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

/**
 * Unlike the public session, this one carries no participant list and is not Parcelable, and it
 * stores the conversation type and extra without any getter for them.
 */
public class RongCallSession {
    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String callerUserId;
    private final String selfUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String extra;
    long startTime;
    long activeTime;
    long endTime;

    RongCallSession(String callId, Conversation.ConversationType type, String targetId, String callerUserId, String selfUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        this.callId = callId;
        this.conversationType = type;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.selfUserId = selfUserId;
        this.mediaType = mediaType;
        this.extra = extra;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

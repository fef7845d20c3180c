/* Stand-in for the RongCloud CallLib (io.rong.calllib), which no registry serves. A device and a call server cannot be had, so this is a plain call
   state machine: startCall goes out, rings and connects at once (the peer has agreed through the app's own messages);
   acceptCall connects the current call if it is not connected yet; hangUpCall ends the current call. */
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRongCallListener callListener;
    private RongCallSession session;

    static {
        RongIMClient.registerMessageType(CallSTerminateMessage.class);
    }

    public static RongCallClient getInstance() {
        return instance;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    public String startCall(Conversation.ConversationType type, String targetId, List<String> userIds, RongCallCommon.CallMediaType mediaType, String extra) {
        if (session != null) return null;
        String self = RongIMClient.getInstance().getCurrentUserId();
        final RongCallSession s = new RongCallSession(UUID.randomUUID().toString(), type, targetId, self, self, mediaType, extra);
        s.startTime = System.currentTimeMillis();
        session = s;
        if (callListener != null) callListener.onCallOutgoing(s);
        handler.post(() -> {
            if (session != s) return;
            if (callListener != null) callListener.onRemoteUserRinging(targetId);
            connect(s);
        });
        return s.getCallId();
    }

    public void acceptCall(String callId) {
        if (session != null && session.getCallId().equals(callId) && session.activeTime == 0) connect(session);
    }

    private void connect(RongCallSession s) {
        s.activeTime = System.currentTimeMillis();
        if (callListener != null) callListener.onCallConnected(s);
    }

    public void hangUpCall(String callId) {
        if (session == null || !session.getCallId().equals(callId)) return;
        RongCallSession s = session;
        session = null;
        s.endTime = System.currentTimeMillis();
        RongCallCommon.CallDisconnectedReason reason = s.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : s.getCallerUserId() != null && s.getCallerUserId().equals(s.getSelfUserId()) ? RongCallCommon.CallDisconnectedReason.CANCEL
                : RongCallCommon.CallDisconnectedReason.REJECT;
        if (callListener != null) callListener.onCallDisconnected(s, reason);
    }

    public void hangUpCall() {
        if (session != null) hangUpCall(session.getCallId());
    }
}

/* Stand-in for the RongCloud CallLib (io.rong.calllib), which no registry serves. A device and a call server cannot be had, so this is a plain call
   state machine: startCall goes out, rings and connects at once (the peer has agreed through the app's own messages);
   receiveCall is the server's delivery of an incoming call, acceptCall connects it; hangUpCall ends the current call. */
package io.rong.calllib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private static IRongReceivedCallListener receivedCallListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IRongCallListener callListener;
    private RongCallSession session;

    static {
        RongIMClient.registerMessageType(CallSTerminateMessage.class);
    }

    public static RongCallClient getInstance() {
        return instance;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        receivedCallListener = listener;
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

    /** The call server's delivery of an incoming call; opens the call screen unless a received-call listener takes it. */
    public RongCallSession receiveCall(String callerUserId, RongCallCommon.CallMediaType mediaType) {
        if (session != null) return null;
        RongCallSession s = new RongCallSession(UUID.randomUUID().toString(), Conversation.ConversationType.PRIVATE, callerUserId, callerUserId,
                RongIMClient.getInstance().getCurrentUserId(), mediaType, null);
        s.startTime = System.currentTimeMillis();
        session = s;
        if (receivedCallListener != null) {
            receivedCallListener.onReceivedCall(s);
        } else {
            Context context = RongIMClient.getInstance().getContext();
            Intent intent = new Intent().setClassName(context, "io.rong.callkit.SingleCallActivity")
                    .putExtra("callAction", "ACTION_INCOMING_CALL").putExtra("targetId", callerUserId)
                    .putExtra("mediaType", mediaType.name()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return s;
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

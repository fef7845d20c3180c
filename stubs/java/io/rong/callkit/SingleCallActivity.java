/* Stand-in for the RongCloud CallKit (io.rong.callkit), which no registry serves: the one-to-one call screen. It runs the call through RongCallClient
   and, as the call goes, drives the app's CallHandlerHelp (peer card, start, per-second time check with heartbeat and remaining
   time, settlement however a connected call ends) and CallCacheHelp; when the call ends it stores the call summary in the conversation. */
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennonia.R;

import java.util.Collections;
import java.util.Locale;

import io.rong.callkit.help.CallCacheHelp;
import io.rong.callkit.help.CallHandlerHelp;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class SingleCallActivity extends Activity implements IRongCallListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView name, state, timer;
    private ImageView portrait, accept;
    private String targetId;
    private RongCallSession session;
    private long seconds;
    private boolean settled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (session == null) return;
            timer.setText(format(seconds));
            CallHandlerHelp.getInstance().getAudioTime(seconds, (isCountdown, time) -> runOnUiThread(() ->
                    state.setText(isCountdown ? format(Math.max(0, time)) : "")));
            CallHandlerHelp.getInstance().timeCheck(seconds);
            seconds++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built in code with only a portrait, three text rows and accept and hang-up
        // buttons; the public CallKit screen inflates its own layouts and, for video calls, shows
        // local and remote video views, which this stub never creates.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        portrait = new ImageView(this);
        root.addView(portrait, new LinearLayout.LayoutParams(240, 240));
        name = new TextView(this);
        state = new TextView(this);
        timer = new TextView(this);
        root.addView(name);
        root.addView(state);
        root.addView(timer);
        LinearLayout buttons = new LinearLayout(this);
        ImageView hangUp = new ImageView(this);
        hangUp.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        hangUp.setOnClickListener(v -> hangUp());
        accept = new ImageView(this);
        accept.setImageResource(android.R.drawable.ic_menu_call);
        accept.setOnClickListener(v -> {
            if (session != null) RongCallClient.getInstance().acceptCall(session.getCallId());
        });
        buttons.addView(accept);
        buttons.addView(hangUp);
        root.addView(buttons);
        setContentView(root);

        targetId = getIntent().getStringExtra("targetId");
        String media = getIntent().getStringExtra("mediaType");
        boolean video = "VIDEO".equals(media) || "io.rong.intent.action.voip.SINGLEVIDEO".equals(getIntent().getAction());
        RongCallCommon.CallMediaType mediaType = video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        RongCallClient.getInstance().setVoIPCallListener(this);
        CallHandlerHelp.getInstance().getUser(targetId, (userId, userName, avatarUrl, timeout) -> runOnUiThread(() -> {
            name.setText(userName);
            if (avatarUrl != null && !isFinishing()) Glide.with(this).load(avatarUrl).into(portrait);
        }));
        if (RongCallAction.ACTION_INCOMING_CALL.getName().equals(getIntent().getStringExtra("callAction"))) {
            session = RongCallClient.getInstance().getCallSession();
            if (session == null) {
                finish();
                return;
            }
            accept.setVisibility(ImageView.VISIBLE);
        } else {
            accept.setVisibility(ImageView.GONE);
            state.setText(video ? R.string.rc_voip_video_call_inviting : R.string.rc_voip_audio_call_inviting);
            if (RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, Collections.singletonList(targetId), mediaType, null) == null) {
                finish();
            }
        }
    }

    private void hangUp() {
        RongCallSession s = RongCallClient.getInstance().getCallSession();
        if (s == null) {
            finish();
        } else if (s.getActiveTime() > 0) {
            settled = true;
            CallHandlerHelp.getInstance().hangUp(s.getCallId(), 0);
        } else {
            RongCallClient.getInstance().hangUpCall(s.getCallId());
        }
    }

    private static String format(long s) {
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onCallOutgoing(RongCallSession session) {
        this.session = session;
    }

    @Override
    public void onRemoteUserRinging(String userId) {
    }

    @Override
    public void onCallConnected(RongCallSession session) {
        this.session = session;
        accept.setVisibility(ImageView.GONE);
        state.setText("");
        boolean audio = session.getMediaType() == RongCallCommon.CallMediaType.AUDIO;
        String peer = session.getSelfUserId() != null && session.getSelfUserId().equals(session.getCallerUserId()) ? session.getTargetId() : session.getCallerUserId();
        CallHandlerHelp.getInstance().startCall(session.getCallId(), audio, peer);
        CallCacheHelp.getInstance().putCall(this, session.getCallId(), session.getCallerUserId(), peer, session.getSelfUserId(), audio ? 1 : 2);
        seconds = 0;
        handler.post(tick);
    }

    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        handler.removeCallbacks(tick);
        this.session = null;
        CallCacheHelp.getInstance().removeCall(this, session.getCallId());
        // A connected call that ended other than by the hang-up button (the app's auto hang-up) is settled the same way.
        if (session.getActiveTime() > 0 && !settled) CallHandlerHelp.getInstance().hangUp(session.getCallId(), 0);
        CallHandlerHelp.getInstance().dismissNoMeetMinute();
        boolean outgoing = session.getSelfUserId() != null && session.getSelfUserId().equals(session.getCallerUserId());
        CallSTerminateMessage summary = new CallSTerminateMessage();
        summary.setMediaType(session.getMediaType());
        summary.setReason(reason);
        summary.setDirection(outgoing ? "MO" : "MT");
        summary.setExtra(session.getActiveTime() > 0 ? format((session.getEndTime() - session.getActiveTime()) / 1000)
                : getString(outgoing ? R.string.rc_voip_mo_reject : R.string.rc_voip_mt_reject));
        if (outgoing) {
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, session.getTargetId(), Message.SentStatus.SENT, summary, null);
        } else {
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, session.getCallerUserId(), session.getCallerUserId(), new Message.ReceivedStatus(1), summary, null);
        }
        RongCallClient.getInstance().setVoIPCallListener(null);
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

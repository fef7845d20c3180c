/*
 * Test screen whose buttons open the upload test screen, run a permission check, open a private
 * chat, or start outgoing voice or video calls. All chat and call actions read the target id from
 * one edit field. obtainData prefills that field, and the field's text is read again on each
 * click, so every action goes to whatever id it holds at that moment. initEvent relies on
 * obtainData having bound the views first, or setting listeners hits null fields. Both call
 * methods share the same guards: refuse while a call session is active, refuse without a connected
 * network, and only then launch the call screen with an intent limited to this app's package.
 */
package com.fennonia.ui.activity.dome;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.utils.PermissionChecker;
import com.fennonia.commot.utils.ToastUtils;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class Dome extends SwipeBackActivity  implements View.OnClickListener {
    private AppCompatButton me_upload;
    private AppCompatButton me_video;
    private AppCompatButton video_record_button;
    private AppCompatButton audio_record_button;
    private AppCompatEditText home_inputId;
    private AppCompatButton home_startChat;
    private AppCompatButton home_startVoice;
    private AppCompatButton home_startVideo;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_dome);
    }

    @Override
    protected void obtainData() {
        me_upload = findViewById(R.id.me_upload);
        me_video = findViewById(R.id.me_video);
        video_record_button = findViewById(R.id.video_record_button);
        audio_record_button = findViewById(R.id.audio_record_button);
        home_inputId = findViewById(R.id.home_inputId);
        home_startChat = findViewById(R.id.home_startChat);
        home_startVoice = findViewById(R.id.home_startVoice);
        home_startVideo = findViewById(R.id.home_startVideo);
        // Prefills a fixed target id so the chat and call buttons work without typing; the field
        // stays editable.
        home_inputId.setText("46354a22da8d408bb885f616d0f89cbc");
    }

    @Override
    protected void initEvent() {
        me_upload.setOnClickListener(this);
        me_video.setOnClickListener(this);
        video_record_button.setOnClickListener(this);
        audio_record_button.setOnClickListener(this);
        // Opens a private chat with the typed id, then asks RongUserSp to refresh that user; an
        // empty field is passed on as an empty id.
        home_startChat.setOnClickListener(v -> {
            String tId = home_inputId.getText().toString();
            SugarConst.startPrivateChat(tId , null);
            RongUserSp.getSingleton().refreshUser(tId);
        });
        home_startVoice.setOnClickListener(v -> {
            startVoice();
        });
        home_startVideo.setOnClickListener(v -> {
            startVideo();
        });
    }

    @Override
    public void onClick(View v) {
        // Only the upload button and the two record buttons have cases; the record buttons just
        // run the permission check and drop its boolean result.
        switch (v.getId()){
            case R.id.me_upload:
                startActivity(new Intent(getContext(), TestUpload.class));
                break;
            case R.id.video_record_button:
            case R.id.audio_record_button:
                isPermissionOK();
                break;
        }
    }

    @Override
    protected void initView() {

    }
    /**
     * 检查必需权限
     */
    private boolean isPermissionOK() {
        // Starts true so that below API 23 (Marshmallow), where permissions are granted at
        // install, the check passes without calling PermissionChecker; from API 23 on, the result
        // is whatever checkPermission returns.
        boolean returnFlag = true;
        PermissionChecker checker = new PermissionChecker(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checker.checkPermission()) {
                returnFlag = false;
            }
        }
        if (!returnFlag) {
            ToastUtils.show("Some permissions is not approved !!!");
        }
        return returnFlag;
    }

    public void startVoice() {
        // A session whose active time is above zero is a call already under way; the toast names
        // its media type, so an ongoing video call shows the video start-fail string.
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession != null && callSession.getActiveTime() > 0L) {
            String msg = callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? this.getString(R.string.rc_voip_call_audio_start_fail) : this.getString(R.string.rc_voip_call_video_start_fail);
            ToastUtils.show( msg);
        } else {
            // "connectivity" is the system service name for ConnectivityManager; the call starts
            // only when an active network exists and is both connected and available.
            ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isAvailable()) {
                String targetId = this.home_inputId.getText().toString();
                Logger.d("conversationType: " + Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US) + "\ntargetId: " + targetId + "\ncallAction: " + RongCallAction.ACTION_OUTGOING_CALL.getName());
                // The action string selects the single audio call screen; conversationType is the
                // lowercased private type name, and callAction marks this side as the caller.
                Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", targetId);
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                intent.addFlags(268435456);
                // Restricts intent resolution to activities in this app's package, so no other app
                // can receive the call intent.
                intent.setPackage(this.getPackageName());
                startActivity(intent);
            } else {
                ToastUtils.show(this.getString(R.string.rc_voip_call_network_error));
            }
        }
    }

    /**
     * Same guards and extras as startVoice; it differs only in the video action string and in
     * having no debug log.
     */
    public void startVideo() {
        RongCallSession callSession = RongCallClient.getInstance().getCallSession();
        if (callSession != null && callSession.getActiveTime() > 0L) {
            String msg = callSession.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? this.getString(R.string.rc_voip_call_audio_start_fail) : this.getString(R.string.rc_voip_call_video_start_fail);
            ToastUtils.show(msg);
        } else {
            ConnectivityManager cm = (ConnectivityManager)this.getSystemService("connectivity");
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isAvailable()) {
                String targetId = this.home_inputId.getText().toString();
                Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", targetId);
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                intent.addFlags(268435456);
                intent.setPackage(this.getPackageName());
                startActivity(intent);
            } else {
                ToastUtils.show(this.getString(R.string.rc_voip_call_network_error));
            }
        }
    }
}

/* Stand-in for the RongCloud CallKit (io.rong.callkit), which no registry serves: starts a one-to-one call on the call screen. */
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.fennonia.R;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;

public class RongCallKit {
    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        if (!checkEnvironment(context, mediaType)) return;
        // The call screen is opened by its class, with the media type as an extra; the public
        // CallKit instead starts it through an implicit intent action that names audio or video.
        Intent intent = new Intent(context, SingleCallActivity.class)
                .putExtra("targetId", targetId)
                .putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName())
                .putExtra("mediaType", mediaType == CallMediaType.CALL_MEDIA_TYPE_AUDIO ? "AUDIO" : "VIDEO");
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** False (with a toast) while another call runs, without a network, or while the IM is not connected. */
    public static boolean checkEnvironment(Context context, CallMediaType mediaType) {
        if (RongCallClient.getInstance().getCallSession() != null) {
            Toast.makeText(context, mediaType == CallMediaType.CALL_MEDIA_TYPE_AUDIO ? R.string.rc_voip_call_audio_start_fail : R.string.rc_voip_call_video_start_fail, Toast.LENGTH_SHORT).show();
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Toast.makeText(context, R.string.rc_voip_call_network_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}

/*
 * Declares call operations for status, heartbeat, hang-up settlement, duration, participants and
 * relation saving, each reporting through its own callback. A boolean selects the voice call kind.
 */
package com.fennonia.model;

import com.alibaba.fastjson.JSONArray;
import com.fennonia.model.callback.voice.AudioChatUsersCallBack;
import com.fennonia.model.callback.voice.AudioDurationCallBack;
import com.fennonia.model.callback.voice.ChatUserRelationCallBack;
import com.fennonia.model.callback.voice.HangUpCallBack;
import com.fennonia.model.callback.voice.HeartbeatCallBack;
import com.fennonia.model.callback.voice.VoiceChatStatusCallBack;

/**
 * Calls key on the call id, sent as "callId". sendCallCancelMsg takes the matching key instead.
 */
public interface VoiceModel {

    void getVoiceChatStatus(String callId, VoiceChatStatusCallBack callBack);

    void chatHeartbeat(String callId, boolean isVoice, HeartbeatCallBack callBack);

    void hangUpSettlement(String callId, HangUpCallBack callBack);

    /**
     * Takes no callback, so whether the cancel message went out is never reported. Its flag is
     * named isAudio, not isVoice.
     */
    void sendCallCancelMsg(String key, boolean isAudio, JSONArray user);

    void audioDuration(String callId, boolean isVoice, AudioDurationCallBack callBack);

    void getAudioChatUsers(boolean isVoice, AudioChatUsersCallBack callBack);

    void saveChatUserRelation(String myId, boolean isVoice,
                              String inviterId, String callId,
                              ChatUserRelationCallBack callBack);
}

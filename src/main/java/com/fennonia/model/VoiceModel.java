package com.fennonia.model;

import com.alibaba.fastjson.JSONArray;
import com.fennonia.model.callback.voice.AudioChatUsersCallBack;
import com.fennonia.model.callback.voice.AudioDurationCallBack;
import com.fennonia.model.callback.voice.ChatUserRelationCallBack;
import com.fennonia.model.callback.voice.HangUpCallBack;
import com.fennonia.model.callback.voice.HeartbeatCallBack;
import com.fennonia.model.callback.voice.VoiceChatStatusCallBack;

/**
 * Most calls key on channelName. getVoiceChatStatus and saveChatUserRelation take a token instead.
 */
public interface VoiceModel {

    void getVoiceChatStatus(String token, VoiceChatStatusCallBack callBack);

    void chatHeartbeat(String channelName, boolean isCall, HeartbeatCallBack callBack);

    void hangUpSettlement(String channelName, HangUpCallBack callBack);

    /**
     * There is no callback, so the caller gets no result from sending the cancel message.
     */
    void sendCallCancelMsg(String channelName, boolean isCall, JSONArray user);

    void audioDuration(String channelName, boolean isCall, AudioDurationCallBack callBack);

    void getAudioChatUsers(boolean isCall, AudioChatUsersCallBack callBack);

    void saveChatUserRelation(String token, boolean isFromRandom,
                              String targetId, String receiverAccountId,
                              ChatUserRelationCallBack callBack);
}

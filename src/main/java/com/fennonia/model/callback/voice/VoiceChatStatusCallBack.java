package com.fennonia.model.callback.voice;

/**
 * The status flag is paired with a long count of seconds.
 */
public interface VoiceChatStatusCallBack {
    /**
     * 获取voice chat 状态
     *
     * @param status
     * @param second
     */
    void getVoiceChatStatus(boolean status, long second);
}

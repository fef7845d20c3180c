/*
 * Receives an ArrayList of audio chat user beans, plus one separate bean passed alongside it.
 */
package com.fennonia.model.callback.voice;

import com.fennonia.commot.bean.AudioChatUserBean;

import java.util.ArrayList;

public interface AudioChatUsersCallBack {
    void getAudioChatUsers(ArrayList<AudioChatUserBean> list, AudioChatUserBean bean);
}

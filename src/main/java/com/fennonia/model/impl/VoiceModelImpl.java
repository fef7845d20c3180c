/*
 * Wraps the backend's voice and video call endpoints behind the VoiceModel interface. Each method
 * puts its parameters in a LinkedHashMap, which keeps their insertion order, and sends them
 * through OkHttpUtils as a GET or a JSON POST. It then turns the string response or the failure
 * code into a call on the caller's callback, and every callback passed in is checked for null
 * first. The class has no fields and keeps no state between calls. Wherever a type parameter is
 * sent, isVoice true becomes 1 and false becomes 2.
 */
package com.fennonia.model.impl;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.AudioChatUserBean;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.VoiceModel;
import com.fennonia.model.callback.voice.AudioChatUsersCallBack;
import com.fennonia.model.callback.voice.AudioDurationCallBack;
import com.fennonia.model.callback.voice.ChatUserRelationCallBack;
import com.fennonia.model.callback.voice.HangUpCallBack;
import com.fennonia.model.callback.voice.HeartbeatCallBack;
import com.fennonia.model.callback.voice.VoiceChatStatusCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class VoiceModelImpl implements VoiceModel {


    @Override
    public void getAudioChatUsers(boolean isVoice, AudioChatUsersCallBack callBack) {
        // sex is 1 when SugarConst.USER_IsBoy is false and 0 when it is true. For example, a user
        // with USER_IsBoy true asking for voice sends sex=0, type=1.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("sex", !SugarConst.USER_IsBoy ? 1 : 0);
        map.put("type", isVoice ? 1 : 2);
        OkHttpUtils.get(true, "v16/user/getAudioChatUsers", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<AudioChatUserBean> list = new ArrayList<>();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                // The current user's own entry comes back under myInfo and is parsed separately.
                // It is handed to the callback beside the list, not added to it.
                AudioChatUserBean myInfo = JSON.parseObject(jsonObject.getString("myInfo"), AudioChatUserBean.class);
                JSONArray otherInfo = jsonObject.getJSONArray("otherInfo");
                int size = otherInfo.size();
                for (int i = 0; i < size; i++) {
                    AudioChatUserBean userBean = JSON.parseObject(otherInfo.getString(i), AudioChatUserBean.class);
                    // Each listed user's id, portrait and name is cached in RongUserSp before the
                    // list is delivered, so later lookups by user id can find them.
                    RongUserSp.getSingleton().putAll(userBean.getUserId(), userBean.getHeadPortrait(), userBean.getName());
                    list.add(userBean);
                }
                if (null != callBack) {
                    callBack.getAudioChatUsers(list, myInfo);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                if (null != callBack) {
                    // Failure delivers null for both the list and myInfo, so callers can tell it
                    // apart from an empty result.
                    callBack.getAudioChatUsers(null, null);
                }
            }
        });
    }


    @Override
    public void sendCallCancelMsg(String key, boolean isAudio, JSONArray targetUserIds) {
        // With no target ids nothing is sent. There is no callback, so the request's outcome only
        // reaches the log.
        if (null == targetUserIds) {
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("key", key);
        map.put("isAudio", isAudio);
        // isAudio is sent as a plain boolean rather than the 1/2 type codes the other methods use.
        map.put("targetUserIds", targetUserIds);
        OkHttpUtils.postJson("v16/user/sendCallCancelMsg", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("aaaaaaaaaaa", "取消匹配  接口成功: " + key + "  " + targetUserIds);
            }

            @Override
            public void onFailure(int code, String response) {
                Log.i("aaaaaaaaaaa", "取消匹配  接口失败: " + code + " " + response);
            }
        });
    }
    @Override
    public void saveChatUserRelation(String myId, boolean isVoice, String inviterId, String callId, ChatUserRelationCallBack callBack) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Links the current user to the inviter for one call id. The callback only learns true or
        // false, and the response body is ignored.
        map.put("userId", myId);
        map.put("connectUserId", inviterId);
        map.put("callId", callId);
        map.put("type", isVoice ? 1 : 2);
        OkHttpUtils.postJson(true, "v16/user/saveChatUserRelation", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (null != callBack) {
                    callBack.onSaveChatUserRelation(true);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                if (null != callBack) {
                    callBack.onSaveChatUserRelation(false);
                }
            }
        });
    }

    @Override
    public void hangUpSettlement(String callId, HangUpCallBack callBack) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("callId", callId);
        OkHttpUtils.postJson("v16/user/hangUpSettlement", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (null != callBack) {
                    callBack.hangUp(true);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                if (null != callBack) {
                    callBack.hangUp(false);
                }
            }
        });
    }

    @Override
    public void chatHeartbeat(String callId, boolean isVoice, HeartbeatCallBack callBack) {
        // An empty or null callId reports -1, the same value as a generic failure, and no request
        // is made.
        if (TextUtils.isEmpty(callId)) {
            if (null != callBack) {
                callBack.onHeartbeat(-1);
            }
            return;
        }

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("callId", callId);
        map.put("type", isVoice ? 1 : 2);
        OkHttpUtils.get("v16/user/chatHeartbeat", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (null != callBack) {
                    // Callback codes are 0 on success, 8001 when the server fails with exactly
                    // that code, and -1 for every other failure.
                    callBack.onHeartbeat(0);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                if (8001 == code) {
                    if (null != callBack) {
                        callBack.onHeartbeat(8001);
                    }
                } else {
                    if (null != callBack) {
                        callBack.onHeartbeat(-1);
                    }
                }
            }
        });
    }

    @Override
    public void audioDuration(String callId, boolean isVoice, AudioDurationCallBack callBack) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("callId", callId);
        map.put("type", isVoice ? 1 : 2);
        OkHttpUtils.get("v16/user/userChatTimeDuration", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                // getLongValue yields 0 when chatTimeDuration is absent, so a response without the
                // field reads as a zero duration.
                long chatTimeDuration = jsonObject.getLongValue("chatTimeDuration");
                if (null != callBack) {
                    callBack.onAudioDuration(chatTimeDuration);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                // Failure code 8001 is reported as 0, and any other code as -1. For example, code
                // 500 gives -1.
                if (8001 == code) {
                    if (null != callBack) {
                        callBack.onAudioDuration(0);
                    }
                } else {
                    if (null != callBack) {
                        callBack.onAudioDuration(-1);
                    }
                }
            }
        });
    }

    @Override
    public void getVoiceChatStatus(String callId, VoiceChatStatusCallBack callBack) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("callId", callId);
        OkHttpUtils.get("v16/user/getVoiceChatStatus", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                int chatStatus = jsonObject.getIntValue("chatStatus");
                // Only chatStatus 1 counts as chatting, so 0, a missing field or any other value
                // gives false. A missing timeInterval reads as 0.
                boolean isChatting = chatStatus == 1;
                long timeInterval = jsonObject.getLongValue("timeInterval");
                if (null != callBack) {
                    callBack.getVoiceChatStatus(isChatting, timeInterval);
                }
            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }
}

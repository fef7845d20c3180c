/*
 * Carries a call answer as a Rong IM message content tagged "app:CallAnswer": a string key and an
 * audio flag, plus the inherited sender, mention and burn-after-read data. The data moves two
 * ways. encode writes it as UTF-8 JSON, and the byte[] constructor reads the same six keys back.
 * writeToParcel and the Parcel constructor, reached through CREATOR, copy it across a Parcel in a
 * fixed order. Senders build instances with obtain.
 */
package com.fennonia.commot.developers.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

@MessageTag(value = "app:CallAnswer", flag = 0)
public class CallAnswerMessage extends MessageContent {

    private String key;
    /**
     * Defaults to true, so a JSON payload without an isAudio key decodes as an audio call.
     */
    private boolean isAudio = true;

    public static final Creator<CallAnswerMessage> CREATOR = new Creator<CallAnswerMessage>() {
        @Override

        public CallAnswerMessage createFromParcel(Parcel source) {
            return new CallAnswerMessage(source);
        }

        @Override
        public CallAnswerMessage[] newArray(int size) {
            return new CallAnswerMessage[size];
        }
    };
    /**
     * Sets only key and the audio flag; user info, mentions and burn settings keep their defaults
     * unless set afterwards.
     */
    public static CallAnswerMessage obtain(String key, boolean isAudio) {
        CallAnswerMessage message = new CallAnswerMessage();
        message.setKey(key);
        message.setAudio(isAudio);

        return message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public CallAnswerMessage() {
    }

    /**
     * Each field is set only when its key is present, so missing keys keep the defaults (key null,
     * isAudio true). Any exception, such as malformed JSON or a wrongly typed value, is logged and
     * swallowed. Fields read before the failure stay set and later ones keep their defaults.
     */
    public CallAnswerMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");  //解析收到的json信
            JSONObject jsonObject = new JSONObject(jsonStr);   //获取融云sdk给我们发的消息

            if (jsonObject.has("key"))
                this.key = jsonObject.getString("key");
            if (jsonObject.has("isAudio"))
                this.isAudio = jsonObject.getBoolean("isAudio");
            if (jsonObject.has("user"))    //获取发送消息用户信息
                this.setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                this.setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            if (jsonObject.has("isBurnAfterRead"))
                this.setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            if (jsonObject.has("burnDuration"))
                this.setDestructTime(jsonObject.getLong("burnDuration"));

        } catch (Exception e) {
            RLog.e("CallAnswerMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * 将消息内容转换为 json 格式的字符串
     */
    @Override
    public byte[] encode() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        jsonObject.put("key", key);
        jsonObject.put("isAudio", isAudio);
        // User and mention info are added only when present, while the burn fields are written
        // unconditionally so a decoded copy gets them back.
        if (getJSONUserInfo() != null)
            jsonObject.put("user", getJSONUserInfo());
        if (getJsonMentionInfo() != null)
            jsonObject.put("mentionedInfo", getJsonMentionInfo());
        jsonObject.put("isBurnAfterRead", isDestruct());
        jsonObject.put("burnDuration", getDestructTime());

        try {

            return jsonObject.toJSONString().getBytes("UTF-8");

        } catch (Exception e) {
            RLog.e("CallAnswerMessage", "UnsupportedEncodingException ", e);
        }

        // Reached only when the byte conversion throws; the caller receives null instead of a
        // payload.
        return null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, key);
        // The flag is written as 1 for audio and 2 otherwise, and the reader tests only for 1, so
        // a stored 2 comes back as false.
        ParcelUtils.writeToParcel(dest, isAudio ? 1 : 2);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    /**
     * Must read in the order writeToParcel writes: key, audio int, user, mentions, burn int, burn
     * time. Reordering one side alone shifts every later value.
     */
    public CallAnswerMessage(Parcel in) {
        key = ParcelUtils.readFromParcel(in);
        isAudio = ParcelUtils.readIntFromParcel(in) == 1;
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

}

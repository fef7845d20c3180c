/*
 * Carries a call cancellation as a Rong IM message content tagged "app:CallCancel". It holds a
 * string key and an audio flag beside the inherited sender, mention and burn-after-read data, and
 * uses the ISCOUNTED flag. JSON encoding in encode and decoding in the byte[] constructor share
 * one set of keys. Parcel transfer pairs writeToParcel with the Parcel constructor that CREATOR
 * calls, so their field orders must stay identical.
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

@MessageTag(value = "app:CallCancel"
        , flag = MessageTag.ISCOUNTED)
public class CallCancelMessage extends MessageContent {
    private String key;
    /**
     * Starts true, so both obtain callers and payloads without an isAudio key end up with audio
     * unless told otherwise.
     */
    private boolean isAudio = true;

    public static final Creator<CallCancelMessage> CREATOR = new Creator<CallCancelMessage>() {
        @Override

        public CallCancelMessage createFromParcel(Parcel source) {
            return new CallCancelMessage(source);
        }

        @Override
        public CallCancelMessage[] newArray(int size) {
            return new CallCancelMessage[size];
        }
    };
    /**
     * Only key and the audio flag are filled; everything inherited stays unset until set
     * separately.
     */
    public static CallCancelMessage obtain(String key, boolean isAudio) {
        CallCancelMessage message = new CallCancelMessage();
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

    public CallCancelMessage() {
    }

    /**
     * Fields are assigned one by one and only for keys that exist, so an absent key leaves its
     * default in place. A parse or type error is logged and not rethrown, which can leave an
     * object filled up to the failing key and default after it.
     */
    public CallCancelMessage(byte[] data) {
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
            RLog.e("CallRequestMessage", "JSONException " + e.getMessage());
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
        // Optional parts are skipped when null, but the burn flag and duration are always put,
        // with false and the current duration when nothing was set.
        if (getJSONUserInfo() != null)
            jsonObject.put("user", getJSONUserInfo());
        if (getJsonMentionInfo() != null)
            jsonObject.put("mentionedInfo", getJsonMentionInfo());
        jsonObject.put("isBurnAfterRead", isDestruct());
        jsonObject.put("burnDuration", getDestructTime());

        try {

            return jsonObject.toJSONString().getBytes("UTF-8");

        } catch (Exception e) {
            RLog.e("CallRequestMessage", "UnsupportedEncodingException ", e);
        }

        // Null here means the UTF-8 conversion threw; the JSON itself was built.
        return null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, key);
        // Encodes audio as 1 and video as 2, and the Parcel constructor maps only 1 to true. Burn
        // state uses 1 and 0 instead.
        ParcelUtils.writeToParcel(dest, isAudio ? 1 : 2);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    /**
     * Mirrors writeToParcel field for field; adding a field means inserting it at the same
     * position on both sides.
     */
    public CallCancelMessage(Parcel in) {
        key = ParcelUtils.readFromParcel(in);
        isAudio = ParcelUtils.readIntFromParcel(in) == 1;
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

}

/*
 * Carries a call hang-up as a Rong IM message content tagged "app:CallHangUp". Its only own field
 * is a string key, sent with the inherited sender, mention and burn-after-read data. encode and
 * the byte[] constructor exchange that state as UTF-8 JSON with matching keys. writeToParcel and
 * the Parcel constructor, reached through CREATOR, copy it through a Parcel in one shared order.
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

@MessageTag(value = "app:CallHangUp", flag = 0)
public class CallHangUpMessage extends MessageContent {


    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Builds a message with only the key set; sender, mention and burn data stay at their
     * defaults.
     */
    public static CallHangUpMessage obtain(String key) {
        CallHangUpMessage message = new CallHangUpMessage();
        message.setKey(key);

        return message;
    }
    /**
     * Reads only keys that are present, so a payload missing "key" yields a null key. Any
     * exception stops reading at that point and is logged, leaving the fields read so far set and
     * the rest at defaults.
     */
    public CallHangUpMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");  //解析收到的json信
            JSONObject jsonObject = new JSONObject(jsonStr);   //获取融云sdk给我们发的消息

            if (jsonObject.has("key"))
                this.key = jsonObject.getString("key");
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
        // User and mention entries appear only when non-null; both burn entries are always present
        // in the output.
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

        // Returned only if the string-to-bytes step throws.
        return null;

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five values: key, user, mentions, burn flag as 1 or 0, and burn time. The Parcel
        // constructor must read them back in this same order.
        ParcelUtils.writeToParcel(dest, key);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public CallHangUpMessage() {
    }

    public static final Creator<CallHangUpMessage> CREATOR = new Creator<CallHangUpMessage>() {
        @Override

        public CallHangUpMessage createFromParcel(Parcel source) {
            return new CallHangUpMessage(source);
        }

        @Override
        public CallHangUpMessage[] newArray(int size) {
            return new CallHangUpMessage[size];
        }
    };

    public CallHangUpMessage(Parcel in) {
        key = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // Any int other than 1 reads as not burning, so a stored 0 gives false.
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

}

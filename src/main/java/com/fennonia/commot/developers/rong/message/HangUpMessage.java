/*
 * Defines a message under the "app:HangUp" tag that carries a single call id, alongside the
 * inherited user, mention and burn-after-read data. obtain sets the id for sending. encode and the
 * byte-array constructor form a JSON round trip over the same keys, and writeToParcel with the
 * Parcel constructor copies the same data in a fixed order.
 */
package com.fennonia.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Flag NONE registers the type without the persistence or count flags that the gift messages' tags
 * carry.
 */
@MessageTag(value = "app:HangUp", flag = MessageTag.NONE)
public class HangUpMessage extends MessageContent {

    private String callId;

    /**
     * Only callId is set; user info, mention info and burn settings stay at their defaults.
     */
    public static HangUpMessage obtain(String callId) {
        HangUpMessage msg = new HangUpMessage();
        msg.setCallId(callId);
        return msg;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * This constructor is public, unlike the gift messages' constructors, so an instance can also
     * be made without a call id.
     */
    public HangUpMessage() {
    }

    /**
     * Any exception, including null data or bad JSON, is caught and logged; fields read before the
     * failure remain, later ones keep their defaults.
     */
    public HangUpMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);

            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("callId")) {
                // Unlike the optString reads in the gift messages, getString throws if the value
                // cannot be read as a string, which skips the remaining keys.
                this.callId = jsonObj.getString("callId");
            }
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));

            if (jsonObj.has("isBurnAfterRead"))
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration"))
                this.setDestructTime(jsonObj.getLong("burnDuration"));

        } catch (Exception e) {

            RLog.e("CallRequestMessage", "JSONException " + e.getMessage());

        }


    }

    /**
     * Writes callId under the same key the byte-array constructor reads; returns null if the byte
     * conversion fails.
     */
    public byte[] encode() {
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("callId", callId);
        if (this.getJSONUserInfo() != null)
            jsonObj.put("user", this.getJSONUserInfo());
        if (this.getJsonMentionInfo() != null)
            jsonObj.put("mentionedInfo", this.getJsonMentionInfo());

        jsonObj.put("isBurnAfterRead", this.isDestruct());
        jsonObj.put("burnDuration", this.getDestructTime());

        try {
            return jsonObj.toJSONString().getBytes("UTF-8");
        } catch (Exception e) {

            RLog.e("CallRequestMessage", "UnsupportedEncodingException ", e);

            return null;

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five values in a fixed order; the Parcel constructor must read callId first and the
        // destruct time last.
        ParcelUtils.writeToParcel(dest, callId);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());

    }

    public HangUpMessage(Parcel in) {
        this.callId = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // Only the int 1 restores destruct as true.
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));

    }

    public static final Parcelable.Creator<HangUpMessage> CREATOR = new Parcelable.Creator<HangUpMessage>() {
        @Override
        public HangUpMessage createFromParcel(Parcel source) {
            return new HangUpMessage(source);
        }

        @Override
        public HangUpMessage[] newArray(int size) {
            return new HangUpMessage[size];
        }
    };
}

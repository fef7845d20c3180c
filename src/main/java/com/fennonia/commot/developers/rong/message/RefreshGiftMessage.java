/*
 * Message content sent through RongIM under the tag app:RefreshGift, carrying only a gift keyId.
 * Outgoing messages are built with obtain. Incoming ones are rebuilt either from UTF-8 JSON by the
 * byte[] constructor or from a Parcel, and these mirror encode and writeToParcel. Each
 * encode/decode pair must agree on field names and order. The base class supplies the optional
 * user and mentionedInfo parts.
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
 * Tells the gift sender that the gift with keyId was received; stored but not counted as unread.
 */
@MessageTag(value = "app:RefreshGift", flag = MessageTag.ISPERSISTED)
public class RefreshGiftMessage extends MessageContent {

    private String keyId;

    public String getKeyId() {
        return keyId;
    }


    /**
     * The only way to build a message from outside, since the no-arg constructor is private. User
     * and mentioned info stay unset until a caller sets them.
     */
    public static RefreshGiftMessage obtain(String keyId) {
        RefreshGiftMessage msg = new RefreshGiftMessage();
        msg.keyId = keyId;
        return msg;
    }

    /**
     * Private, so senders must go through obtain, which fills keyId.
     */
    private RefreshGiftMessage() {
    }

    /**
     * Missing keys leave their fields null. A null or malformed payload is caught and logged, and
     * the message is left partly filled instead of throwing.
     */
    public RefreshGiftMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("keyId"))
                this.keyId = jsonObj.optString("keyId");
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
        } catch (Exception e) {
            RLog.e("RefreshGiftMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            // A null keyId makes put remove the key, so the receiver decodes keyId as null.
            jsonObj.put("keyId", keyId);
            if (this.getJSONUserInfo() != null)
                jsonObj.put("user", this.getJSONUserInfo());
            if (this.getJsonMentionInfo() != null)
                jsonObj.put("mentionedInfo", this.getJsonMentionInfo());
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("RefreshGiftMessage", "JSONException ", e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order keyId, user info, mentioned info must match the reads in the Parcel
        // constructor. Otherwise fields are swapped when the message is rebuilt.
        ParcelUtils.writeToParcel(dest, keyId);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    public RefreshGiftMessage(Parcel in) {
        this.keyId = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Android looks up this factory by the name CREATOR to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<RefreshGiftMessage> CREATOR = new Parcelable.Creator<RefreshGiftMessage>() {
        @Override
        public RefreshGiftMessage createFromParcel(Parcel source) {
            return new RefreshGiftMessage(source);
        }

        @Override
        public RefreshGiftMessage[] newArray(int size) {
            return new RefreshGiftMessage[size];
        }
    };
}

/*
 * Message content sent through RongIM under the tag app:PrivatePhoto, carrying only an int type.
 * encode and the byte[] constructor convert it to and from UTF-8 JSON for the wire. writeToParcel
 * and the Parcel constructor copy it between processes in a fixed order. The base class adds the
 * optional user and mentionedInfo parts on both paths.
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
 * A private photo request (type 0), agreement (1) or refusal (2).
 */
@MessageTag(value = "app:PrivatePhoto", flag = 3)
public class RYPrivatePhotoMessage extends MessageContent {

    /**
     * Unset, it stays 0, which the class comment reads as a request.
     */
    private int type;

    public int getType() {
        return type;
    }

    /**
     * A null or malformed payload, or a non-object "user", is caught and logged, and the message
     * is left with whatever was parsed before the failure.
     */
    public RYPrivatePhotoMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("type"))
                this.type = jsonObj.optInt("type");
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
        } catch (Exception e) {
            RLog.e("RYPrivatePhotoMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            // type is always written, so a decoded message gets it back even when it is 0.
            jsonObj.put("type", type);
            if (this.getJSONUserInfo() != null)
                jsonObj.put("user", this.getJSONUserInfo());
            if (this.getJsonMentionInfo() != null)
                jsonObj.put("mentionedInfo", this.getJsonMentionInfo());
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("RYPrivatePhotoMessage", "JSONException ", e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int overload pairs with readIntFromParcel in the Parcel constructor. The order type,
        // user info, mentioned info must match there.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    public RYPrivatePhotoMessage(Parcel in) {
        this.type = ParcelUtils.readIntFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Android finds this factory by the name CREATOR when rebuilding the message from a Parcel.
     */
    public static final Parcelable.Creator<RYPrivatePhotoMessage> CREATOR = new Parcelable.Creator<RYPrivatePhotoMessage>() {
        @Override
        public RYPrivatePhotoMessage createFromParcel(Parcel source) {
            return new RYPrivatePhotoMessage(source);
        }

        @Override
        public RYPrivatePhotoMessage[] newArray(int size) {
            return new RYPrivatePhotoMessage[size];
        }
    };
}

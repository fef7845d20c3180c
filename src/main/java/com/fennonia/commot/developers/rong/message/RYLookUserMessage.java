/*
 * Message content sent through RongIM under the tag app:LookUser, carrying content text and a
 * userId. It travels two ways. encode and the byte[] constructor turn it into UTF-8 JSON and back
 * for the wire. writeToParcel and the Parcel constructor copy it across process boundaries. Each
 * pair must keep the same fields, and the parcel pair must also keep the same order. The base
 * class supplies the user and mentionedInfo parts and their JSON helpers.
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
 * Tells the receiver about a user to look at: content is plain text or a {"zh","cht","en"} JSON of translations.
 */
@MessageTag(value = "app:LookUser", flag = 3)
public class RYLookUserMessage extends MessageContent {

    private String content;
    private String userId;

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each key is read only when present, so a missing key leaves its field null. A null or
     * malformed payload, or a "user" value that is not an object, is caught and logged. The
     * message is then left partly filled instead of throwing.
     */
    public RYLookUserMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObj.has("content"))
                this.content = jsonObj.optString("content");
            if (jsonObj.has("userId"))
                this.userId = jsonObj.optString("userId");
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
        } catch (Exception e) {
            RLog.e("RYLookUserMessage", "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null content or userId is
            // omitted and the decoder leaves it null again.
            jsonObj.put("content", content);
            jsonObj.put("userId", userId);
            if (this.getJSONUserInfo() != null)
                jsonObj.put("user", this.getJSONUserInfo());
            if (this.getJsonMentionInfo() != null)
                jsonObj.put("mentionedInfo", this.getJsonMentionInfo());
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("RYLookUserMessage", "JSONException ", e);
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must follow the reads in the Parcel constructor exactly: content, userId, user
        // info, mentioned info. Reordering either side swaps fields when the message is rebuilt.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    public RYLookUserMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        this.userId = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Android looks this factory up by the name CREATOR to rebuild the message from a Parcel.
     */
    public static final Parcelable.Creator<RYLookUserMessage> CREATOR = new Parcelable.Creator<RYLookUserMessage>() {
        @Override
        public RYLookUserMessage createFromParcel(Parcel source) {
            return new RYLookUserMessage(source);
        }

        @Override
        public RYLookUserMessage[] newArray(int size) {
            return new RYLookUserMessage[size];
        }
    };
}

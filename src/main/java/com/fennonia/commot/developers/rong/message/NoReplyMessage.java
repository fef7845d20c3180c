/*
 * Defines a message under the "app:NoReply" tag that has no fields of its own and carries only the
 * inherited user info, mention info and burn-after-read settings. obtain creates an empty instance
 * for sending. encode and the byte-array constructor form a JSON round trip over those inherited
 * values, and writeToParcel with the Parcel constructor copies them in a fixed order.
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

@MessageTag(value = "app:NoReply", flag = 3)
public class NoReplyMessage extends MessageContent {

    /**
     * Returns an instance with every inherited value at its default; callers set user or mention
     * info afterwards if they need them.
     */
    public static NoReplyMessage obtain() {
        return new NoReplyMessage();
    }

    public NoReplyMessage() {
    }

    /**
     * Only inherited data is read; a payload without any of these keys yields the same defaults
     * obtain gives.
     */
    public NoReplyMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);

            JSONObject jsonObj = new JSONObject(jsonStr);

            // A non-object "user" value throws, and the catch below logs it and skips every later
            // key.
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));

            if (jsonObj.has("isBurnAfterRead"))
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration"))
                this.setDestructTime(jsonObj.getLong("burnDuration"));

        } catch (Exception e) {

            RLog.e("CallAnswerMessage", "JSONException " + e.getMessage());

        }


    }

    /**
     * User and mention info are written only when their JSON form is non-null, while the two burn
     * values are always written.
     */
    public byte[] encode() {
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        if (this.getJSONUserInfo() != null)
            jsonObj.put("user", this.getJSONUserInfo());
        if (this.getJsonMentionInfo() != null)
            jsonObj.put("mentionedInfo", this.getJsonMentionInfo());

        jsonObj.put("isBurnAfterRead", this.isDestruct());
        jsonObj.put("burnDuration", this.getDestructTime());

        try {
            // getBytes(String) declares a checked exception, so a failure here is logged and
            // encode returns null.
            return jsonObj.toJSONString().getBytes("UTF-8");
        } catch (Exception e) {

            RLog.e("CallAnswerMessage", "UnsupportedEncodingException ", e);

            return null;

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Four values in this order; the Parcel constructor reads them back in the same sequence,
        // and adding a field on one side only shifts the later reads.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());

    }

    public NoReplyMessage(Parcel in) {

        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The flag travels as the int 1 or 0, and only 1 restores it as true.
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));

    }

    public static final Parcelable.Creator<NoReplyMessage> CREATOR = new Parcelable.Creator<NoReplyMessage>() {
        @Override
        public NoReplyMessage createFromParcel(Parcel source) {
            return new NoReplyMessage(source);
        }

        @Override
        public NoReplyMessage[] newArray(int size) {
            return new NoReplyMessage[size];
        }
    };
}

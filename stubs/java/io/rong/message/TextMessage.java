/* Stand-in for the RongCloud IM SDK (io.rong.message), which no registry serves: a text message, encoded as JSON. */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            extra = json.has("extra") ? json.optString("extra") : null;
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            setMentionedInfo(parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
        } catch (Exception ignored) {
        }
    }

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("content", content);
            if (extra != null) json.put("extra", extra);
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null) json.put("mentionedInfo", getJsonMentionInfo());
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in.createByteArray());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}

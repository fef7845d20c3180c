/*
 * Carries a call request as a Rong IM message content tagged "app:CallRequest". Beside a string
 * key and an audio flag, it holds the caller's head portrait, name, age and height, all as
 * strings, plus the inherited sender, mention and burn-after-read data. encode and the byte[]
 * constructor share the same JSON keys. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must keep the same ten-value order. Senders fill every field through obtain.
 */
package com.fennonia.commot.developers.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "app:CallRequest"
        , flag = 0
)
public class CallRequestMessage extends MessageContent {
    private String key;
    private String headPortrait;
    private String name;
    /**
     * Age and height are kept as plain strings, so nothing here parses or checks them as numbers.
     */
    private String age;
    private String height;
    /**
     * True by default, so a payload lacking isAudio decodes as an audio request.
     */
    private boolean isAudio = true;

    public static final Creator<CallRequestMessage> CREATOR = new Creator<CallRequestMessage>() {
        @Override

        public CallRequestMessage createFromParcel(Parcel source) {
            return new CallRequestMessage(source);
        }

        @Override
        public CallRequestMessage[] newArray(int size) {
            return new CallRequestMessage[size];
        }
    };

    /**
     * Sets all six own fields from the arguments; inherited user, mention and burn data are left
     * for the caller to set.
     */
    public static CallRequestMessage obtain(String key, String headPortrait,String name,String age,String height, boolean isAudio) {
        CallRequestMessage message = new CallRequestMessage();
        message.setKey(key);
        message.setHeadPortrait(headPortrait);
        message.setName(name);
        message.setAge(age);
        message.setHeight(height);
        message.setAudio(isAudio);

        return message;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public CallRequestMessage() {
    }

    /**
     * Decoding with StandardCharsets cannot throw for the charset, so exceptions here come from
     * JSON parsing or a mistyped value. Each key is read only if present and in the order shown. A
     * failure at, say, "age" leaves key, headPortrait and name set, with age, height and
     * everything after at their defaults, and the error is only logged.
     */
    public CallRequestMessage(byte[] data) {
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);  //解析收到的json信
            JSONObject jsonObject = new JSONObject(jsonStr);   //获取融云sdk给我们发的消息

            if (jsonObject.has("key"))
                this.key = jsonObject.getString("key");
            if (jsonObject.has("headPortrait"))
                this.headPortrait = jsonObject.getString("headPortrait");
            if (jsonObject.has("name"))
                this.name = jsonObject.getString("name");
            if (jsonObject.has("age"))
                this.age = jsonObject.getString("age");
            if (jsonObject.has("height"))
                this.height = jsonObject.getString("height");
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

        // The six own fields are put unconditionally, including null ones; only user and mention
        // info are guarded.
        jsonObject.put("key", key);
        jsonObject.put("headPortrait", headPortrait);
        jsonObject.put("name", name);
        jsonObject.put("age", age);
        jsonObject.put("height", height);
        jsonObject.put("isAudio", isAudio);
        if (getJSONUserInfo() != null)
            jsonObject.put("user", getJSONUserInfo());
        if (getJsonMentionInfo() != null)
            jsonObject.put("mentionedInfo", getJsonMentionInfo());
        // Burn state is always written, so a receiver decoding this sees isBurnAfterRead and
        // burnDuration even when they were never set.
        jsonObject.put("isBurnAfterRead", isDestruct());
        jsonObject.put("burnDuration", getDestructTime());

        try {

            return jsonObject.toJSONString().getBytes("UTF-8");

        } catch (Exception e) {
            RLog.e("CallRequestMessage", "UnsupportedEncodingException ", e);
        }

        // Reached only when getBytes throws for the named charset; callers must be ready for a
        // null payload.
        return null;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, key);
        ParcelUtils.writeToParcel(dest, headPortrait);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, age);
        ParcelUtils.writeToParcel(dest, height);
        // Audio is sent as 1 or 2; the reader checks only for 1, so 2 comes back as false.
        ParcelUtils.writeToParcel(dest, isAudio ? 1 : 2);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    /**
     * Reads ten values in the exact order writeToParcel writes them: five strings, audio int,
     * user, mentions, burn int and burn time. A mismatch on either side misassigns every later
     * value, for example name landing in headPortrait.
     */
    public CallRequestMessage(Parcel in) {
        key = ParcelUtils.readFromParcel(in);
        headPortrait = ParcelUtils.readFromParcel(in);
        name = ParcelUtils.readFromParcel(in);
        age = ParcelUtils.readFromParcel(in);
        height = ParcelUtils.readFromParcel(in);
        isAudio = ParcelUtils.readIntFromParcel(in) == 1;
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

}

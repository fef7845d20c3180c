/*
 * Defines a custom chat message registered under the "app:GoldGift" tag. Its fields, JSON keys and
 * parcel order are the same as GiftCardiacMessage, so only the tag tells the two apart. obtain
 * builds an outgoing instance and fills in the user id. encode and the byte-array constructor form
 * the JSON round trip, and writeToParcel with the Parcel constructor forms the in-process one.
 * Each pair also carries the inherited user, mention and burn-after-read data.
 */
package com.fennonia.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennonia.app.SugarConst;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * A payload is decoded into this class only when its tag equals this string; a sender using the
 * other gift tag produces a GiftCardiacMessage instead.
 */
@MessageTag(value = "app:GoldGift", flag = 3)
public class GiftMessage extends MessageContent {

    private boolean isGetGift;
    private String keyId;
    private String coinNum;
    private String userId;
    private String giftCover;
    private String giftSvga;

    /**
     * The caller supplies the gift fields, and userId is taken from SugarConst.USER_USERID as it
     * is at call time rather than passed in.
     */
    public static GiftMessage obtain(boolean isGetGift,String keyId, String coinNum, String giftCover,String giftSvga) {
        GiftMessage msg = new GiftMessage();
        msg.setGetGift(isGetGift);
        msg.setKeyId(keyId);
        msg.setCoinNum(coinNum);
        msg.setGiftCover(giftCover);
        msg.setGiftSvga(giftSvga);
        msg.setUserId(SugarConst.USER_USERID);
        return msg;
    }

    public boolean isGetGift() {
        return isGetGift;
    }

    public void setGetGift(boolean getGift) {
        isGetGift = getGift;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }

    public String getGiftSvga() {
        return giftSvga;
    }

    public void setGiftSvga(String giftSvga) {
        this.giftSvga = giftSvga;
    }

    /**
     * Private, so outside code cannot call it and builds outgoing messages through obtain, which
     * fills in userId.
     */
    private GiftMessage() {
    }

    /**
     * Decoding stops at the first exception, which is caught and logged. For example, a payload
     * whose "user" value is a string keeps the gift fields already read but never reaches mention
     * info or the burn settings.
     */
    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);

            JSONObject jsonObj = new JSONObject(jsonStr);
            // getBoolean throws when the value cannot be read as a boolean, which ends decoding
            // through the catch below.
            if (jsonObj.has("isGetGift")) {
                this.isGetGift = jsonObj.getBoolean("isGetGift");
            }

            if (jsonObj.has("keyId"))
                this.keyId = jsonObj.optString("keyId");
            if (jsonObj.has("coinNum"))
                this.coinNum = jsonObj.optString("coinNum");
            if (jsonObj.has("userId"))
                this.userId = jsonObj.optString("userId");
            if (jsonObj.has("giftCover"))
                this.giftCover = jsonObj.optString("giftCover");
            if (jsonObj.has("giftSvga"))
                this.giftSvga = jsonObj.optString("giftSvga");

            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));

            // Burn settings are applied only when present, so a payload without them leaves the
            // inherited defaults in place.
            if (jsonObj.has("isBurnAfterRead"))
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration"))
                this.setDestructTime(jsonObj.getLong("burnDuration"));

        } catch (Exception e) {

            RLog.e("GiftMessage", "JSONException " + e.getMessage());

        }


    }


    /**
     * Builds a fastjson object whose keys mirror what the byte-array constructor looks for; user
     * and mention info are added only when their JSON form is non-null.
     */
    public byte[] encode() {
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("isGetGift", isGetGift);
        jsonObj.put("keyId", keyId);
        jsonObj.put("coinNum", coinNum);
        jsonObj.put("userId", userId);
        jsonObj.put("giftCover", giftCover);
        jsonObj.put("giftSvga", giftSvga);
        if (this.getJSONUserInfo() != null)
            jsonObj.put("user", this.getJSONUserInfo());
        if (this.getJsonMentionInfo() != null)
            jsonObj.put("mentionedInfo", this.getJsonMentionInfo());

        jsonObj.put("isBurnAfterRead", this.isDestruct());
        jsonObj.put("burnDuration", this.getDestructTime());

        try {
            return jsonObj.toJSONString().getBytes("UTF-8");
        } catch (Exception e) {

            RLog.e("GiftMessage", "UnsupportedEncodingException ", e);

            // Returning null signals that encoding failed after the error was logged.
            return null;

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as an int because the Parcel constructor reads it back with
        // readIntFromParcel; the ten writes and the ten reads must stay in the same order.
        ParcelUtils.writeToParcel(dest, isGetGift ? 1 : 0);
        ParcelUtils.writeToParcel(dest, keyId);
        ParcelUtils.writeToParcel(dest, coinNum);
        ParcelUtils.writeToParcel(dest, userId);
        ParcelUtils.writeToParcel(dest, giftCover);
        ParcelUtils.writeToParcel(dest, giftSvga);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
        ParcelUtils.writeToParcel(dest, this.isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, this.getDestructTime());

    }

    public GiftMessage(Parcel in) {
        this.isGetGift = ParcelUtils.readIntFromParcel(in) == 1;
        this.keyId = ParcelUtils.readFromParcel(in);
        this.coinNum = ParcelUtils.readFromParcel(in);
        this.userId = ParcelUtils.readFromParcel(in);
        this.giftCover = ParcelUtils.readFromParcel(in);
        this.giftSvga = ParcelUtils.readFromParcel(in);
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        this.setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        this.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
        this.setDestructTime(ParcelUtils.readLongFromParcel(in));

    }

    /**
     * Android calls this creator to rebuild instances from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}

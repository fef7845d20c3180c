/*
 * Defines a custom chat message registered under the "app:giftCardiac" tag. It carries gift
 * details: a received flag, a key id, a coin count, a user id and two media references. Senders
 * build it with obtain; encode turns it into JSON bytes, and the byte-array constructor reads them
 * back. writeToParcel and the Parcel constructor move it between processes. Both paths also carry
 * the inherited user info, mention info and burn-after-read settings, so each encode/decode pair
 * must agree on key names or on field order.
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
 * The tag string is what links an incoming payload to this class, so it must match exactly on
 * every client that sends or receives it.
 */
@MessageTag(value = "app:giftCardiac", flag = 3)
public class GiftCardiacMessage extends MessageContent {

    private boolean isGetGift;
    private String keyId;
    private String coinNum;
    private String userId;
    private String giftCover;
    private String giftSvga;

    /**
     * userId is copied from SugarConst.USER_USERID when this runs, so a later change to that
     * constant's value does not alter messages already built. User info, mention info and the burn
     * settings keep their defaults.
     */
    public static GiftCardiacMessage obtain(boolean isGetGift,String keyId, String coinNum, String giftCover,String giftSvga) {
        GiftCardiacMessage msg = new GiftCardiacMessage();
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

    private GiftCardiacMessage() {
    }

    /**
     * Each key is read only when it is present, so a missing field stays false or null. Any
     * exception, such as null data or malformed JSON, is caught and logged. Fields read before the
     * failure keep their values and later ones stay unset.
     */
    public GiftCardiacMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);

            JSONObject jsonObj = new JSONObject(jsonStr);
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

            // The nested objects go to the MessageContent parsers; if the value is not a JSON
            // object, getJSONObject throws and decoding ends here.
            if (jsonObj.has("user"))
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            if (jsonObj.has("mentionedInfo"))
                this.setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));

            if (jsonObj.has("isBurnAfterRead"))
                this.setDestruct(jsonObj.getBoolean("isBurnAfterRead"));
            if (jsonObj.has("burnDuration"))
                this.setDestructTime(jsonObj.getLong("burnDuration"));

        } catch (Exception e) {

            RLog.e("GiftMessage", "JSONException " + e.getMessage());

        }


    }

    /**
     * Writes the same keys the byte-array constructor reads, so renaming a key on only one side
     * silently drops that field on the receiver.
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

        // These two values are written even when destruct is off, so the receiver always takes the
        // sender's burn settings instead of its own defaults.
        jsonObj.put("isBurnAfterRead", this.isDestruct());
        jsonObj.put("burnDuration", this.getDestructTime());

        try {
            return jsonObj.toJSONString().getBytes("UTF-8");
        } catch (Exception e) {

            RLog.e("GiftMessage", "UnsupportedEncodingException ", e);

            // getBytes(String) declares a checked exception, so after logging, this fallback
            // returns null instead of bytes.
            return null;

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor reads the same ten values in the
        // same order, and changing one side alone shifts every later read.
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

    public GiftCardiacMessage(Parcel in) {
        // Only 1 maps back to true, matching the 1/0 written for the flag.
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

    public static final Parcelable.Creator<GiftCardiacMessage> CREATOR = new Parcelable.Creator<GiftCardiacMessage>() {
        @Override
        public GiftCardiacMessage createFromParcel(Parcel source) {
            return new GiftCardiacMessage(source);
        }

        @Override
        public GiftCardiacMessage[] newArray(int size) {
            return new GiftCardiacMessage[size];
        }
    };
}

/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: the content of a pushed notification. */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationMessage implements Parcelable {
    /**
     * This stub stores pushId and targetId but, unlike the RongCloud class, which exposes both
     * through getPushId and getTargetId, offers no getter for either.
     */
    private final String pushId, objectName, senderId, senderName, pushTitle, pushContent, pushData, targetId;

    public PushNotificationMessage(String pushId, String objectName, String senderId, String senderName, String targetId, String pushTitle, String pushContent, String pushData) {
        this.pushId = pushId;
        this.objectName = objectName;
        this.senderId = senderId;
        this.senderName = senderName;
        this.targetId = targetId;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String s : new String[]{pushId, objectName, senderId, senderName, targetId, pushTitle, pushContent, pushData}) dest.writeString(s);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}

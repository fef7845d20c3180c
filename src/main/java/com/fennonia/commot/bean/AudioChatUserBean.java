/*
 * Parcelable holder for a chat user's id, name, portrait, age and height, all stored as strings,
 * so it can be passed in an Intent or Bundle. writeToParcel and the Parcel constructor move the
 * five fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.fennonia.commot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 * <p>描述： 语音/视频聊天用户</p>
 ***************************************************************************************/
public class AudioChatUserBean implements Parcelable {
    private String userId;
    private String name;
    private String headPortrait;
    private String age;
    private String height;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this order must match the reads in the Parcel
        // constructor; a new field needs a write here and a read there at the same position.
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.headPortrait);
        dest.writeString(this.age);
        dest.writeString(this.height);
    }

    public AudioChatUserBean() {
    }

    protected AudioChatUserBean(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.headPortrait = in.readString();
        this.age = in.readString();
        this.height = in.readString();
    }

    /**
     * Android looks up this static field to recreate the object; newArray builds typed arrays of
     * the given size.
     */
    public static final Parcelable.Creator<AudioChatUserBean> CREATOR = new Parcelable.Creator<AudioChatUserBean>() {
        @Override
        public AudioChatUserBean createFromParcel(Parcel source) {
            return new AudioChatUserBean(source);
        }

        @Override
        public AudioChatUserBean[] newArray(int size) {
            return new AudioChatUserBean[size];
        }
    };
}

/*
 * Holds one user's id, name, avatar, age, height and constellation, and implements Parcelable so
 * instances can be passed through Android Parcels. writeToParcel writes the six fields in a fixed
 * order, and the Parcel constructor reads them back in that same order; CREATOR hands that
 * constructor to the framework.
 */
package com.fennonia.commot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 * <p>描述： 撩一撩用户</p>
 ***************************************************************************************/
public class TeaseUserBean implements Parcelable {
    private String userId;
    private String name;
    private String headPortrait;
    private int age;
    private int height;
    private String constellation;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor field for field. For
        // example, writing age before headPortrait on one side only would make the other side read
        // an int where a string was written. Null strings are allowed by writeString and come back
        // as null.
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.headPortrait);
        dest.writeInt(this.age);
        dest.writeInt(this.height);
        dest.writeString(this.constellation);
    }

    /**
     * A no-argument constructor for building an empty instance and filling it through setters.
     */
    public TeaseUserBean() {
    }

    protected TeaseUserBean(Parcel in) {
        this.userId = in.readString();
        this.name = in.readString();
        this.headPortrait = in.readString();
        this.age = in.readInt();
        this.height = in.readInt();
        this.constellation = in.readString();
    }

    public static final Parcelable.Creator<TeaseUserBean> CREATOR = new Parcelable.Creator<TeaseUserBean>() {
        @Override
        public TeaseUserBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in write order.
            return new TeaseUserBean(source);
        }

        @Override
        public TeaseUserBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new TeaseUserBean[size];
        }
    };
}

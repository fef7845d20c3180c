/*
 * A Parcelable label that pairs an int id with a text value so it can travel in an Intent or
 * Bundle; getLabelId and getLabel read aimId and value despite their different names.
 */
package com.fennonia.commot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***************************************************************************************
 * <p>描述： 可选标签</p>
 ***************************************************************************************/
public class HotLabelBean  implements Parcelable {
    //属性标签
    private int aimId;
    private String value;

    public int getLabelId() {
        return aimId;
    }

    public void setAimId(int aimId) {
        this.aimId = aimId;
    }

    public String getLabel() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, aimId then value, must match the read order in the Parcel constructor,
        // or each field is read from the wrong place.
        dest.writeInt(this.aimId);
        dest.writeString(this.value);
    }

    public HotLabelBean() {
    }

    protected HotLabelBean(Parcel in) {
        this.aimId = in.readInt();
        this.value = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR; newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<HotLabelBean> CREATOR = new Parcelable.Creator<HotLabelBean>() {
        @Override
        public HotLabelBean createFromParcel(Parcel source) {
            return new HotLabelBean(source);
        }

        @Override
        public HotLabelBean[] newArray(int size) {
            return new HotLabelBean[size];
        }
    };
}

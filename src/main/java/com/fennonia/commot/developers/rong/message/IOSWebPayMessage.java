/*
 * Registers a message type under the "app:WebPayMsg" tag with flag NONE and no fields of its own.
 * The byte-array constructor passes the payload to MessageContent, and the creator rebuilds
 * instances through the Parcel constructor.
 */
package com.fennonia.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "app:WebPayMsg", flag = MessageTag.NONE)
public class IOSWebPayMessage extends MessageContent {

    /**
     * Passes the raw payload to the MessageContent byte-array constructor; this class reads
     * nothing from it itself.
     */
    public IOSWebPayMessage(byte[] data){
        super(data);
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public IOSWebPayMessage(Parcel in) {

    }

    public static final Parcelable.Creator<IOSWebPayMessage> CREATOR = new Parcelable.Creator<IOSWebPayMessage>() {
        @Override
        public IOSWebPayMessage createFromParcel(Parcel source) {
            return new IOSWebPayMessage(source);
        }

        @Override
        public IOSWebPayMessage[] newArray(int size) {
            return new IOSWebPayMessage[size];
        }
    };
}

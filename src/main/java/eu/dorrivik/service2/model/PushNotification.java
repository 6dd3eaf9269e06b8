/*
 * Holds one notification as two long values and a text. Gson reads them from the keys C, R and
 * Text, and the object is passed between Android components as a Parcel. The Parcel form is
 * created, read, then text, and the constructor reads the longs with readLong in the same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushNotification implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Both long fields are primitives, so a missing C or R key leaves the value at 0 rather than
     * null.
     */
    @Expose
    @SerializedName("C")
    private long mCreated;
    @Expose
    @SerializedName("R")
    private long mRead;
    @Expose
    @SerializedName("Text")
    private String mText;

    public PushNotification() {
    }

    public static final Parcelable.Creator<PushNotification> CREATOR = new Parcelable.Creator<PushNotification>() {
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        // Each long takes eight bytes in the Parcel. Reading either one with readInt would
        // misalign the text that follows.
        out.writeLong(mCreated);
        out.writeLong(mRead);
        out.writeString(mText);
    }

    public PushNotification(Parcel in) {
        mCreated = in.readLong();
        mRead = in.readLong();
        mText = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public long getCreated() {
        return mCreated;
    }

    public long getRead() {
        return mRead;
    }

    public String getText() {
        return mText;
    }

    public void setCreated(long created) {
        mCreated = created;
    }

    public void setRead(long read) {
        mRead = read;
    }

    public void setText(String text) {
        mText = text;
    }
}

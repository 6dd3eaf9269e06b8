/*
 * Holds a key with an optional expiry date, filled from JSON by Gson and passed as a Parcel. The
 * expiry travels through the Parcel as epoch milliseconds, with -1 standing for no date.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CameraToken implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Key")
    private String mKey;

    @Expose
    @SerializedName("ValidUntil")
    private Date mValidUntil;

    public CameraToken() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mKey);
        // A null date is written as -1 so the reader can restore null.
        out.writeLong(mValidUntil != null ? mValidUntil.getTime() : -1);
    }

    public CameraToken(Parcel in) {
        mKey = in.readString();
        final long tmpValidUntil = in.readLong();
        // Reverses the encoding: -1 becomes null, and any other value becomes a Date at that many
        // milliseconds.
        mValidUntil = tmpValidUntil == -1 ? null : new Date(tmpValidUntil);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraToken> CREATOR = new Creator<CameraToken>() {
        @Override
        public CameraToken createFromParcel(Parcel in) {
            return new CameraToken(in);
        }

        @Override
        public CameraToken[] newArray(int size) {
            return new CameraToken[size];
        }
    };

    // Getters

    public String getKey() {
        return mKey;
    }

    public Date getValidUntil() {
        return mValidUntil;
    }

    // Setters

    public void setKey(String key) {
        mKey = key;
    }

    public void setValidUntil(Date validUntil) {
        mValidUntil = validUntil;
    }
}

/*
 * Holds a name and a time string read from the JSON keys N and TS, and copies both to and from a
 * Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardWarnAddress implements Parcelable, Serializable {
    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("N")
    private String mName;

    /**
     * Kept as text; this class does not parse or format it.
     */
    @Expose
    @SerializedName("TS")
    private String mTime;

    public MGuardWarnAddress() {

    }

    /** Parcelable interface */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the time, and the Parcel constructor reads them in that
        // order; swapping one side would put each value into the other field.
        dest.writeString(this.mName);
        dest.writeString(this.mTime);
    }

    public MGuardWarnAddress(Parcel in) {
        this.mName = in.readString();
        this.mTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MGuardWarnAddress> CREATOR = new Creator<MGuardWarnAddress>() {
        public MGuardWarnAddress createFromParcel(Parcel source) {
            return new MGuardWarnAddress(source);
        }

        public MGuardWarnAddress[] newArray(int size) {
            return new MGuardWarnAddress[size];
        }
    };

    /** Getter-Setter */

    public String getName() {
        return mName;
    }

    public String getTime() {
        return mTime;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setTime(String time) {
        this.mTime = time;
    }
}

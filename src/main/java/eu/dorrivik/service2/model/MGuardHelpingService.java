/*
 * Plain holder for a type string and a time string, mapped from JSON keys "T" and "TS", that can
 * be passed through a Parcel or through Java serialization. writeToParcel and the Parcel
 * constructor must keep the same field order, with the type first and the time second.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardHelpingService implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("T")
    private String mType;
    @Expose
    @SerializedName("TS")
    private String mTime;

    public MGuardHelpingService() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mType);
        parcel.writeString(mTime);
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Swapping the two reads would put
     * the time into mType and the type into mTime.
     */
    public MGuardHelpingService(Parcel in) {
        mType = in.readString();
        mTime = in.readString();
    }

    public static final Creator<MGuardHelpingService> CREATOR = new Creator<MGuardHelpingService>() {

        @Override
        public MGuardHelpingService createFromParcel(Parcel in) {
            return new MGuardHelpingService(in);
        }

        @Override
        public MGuardHelpingService[] newArray(int size) {
            return new MGuardHelpingService[size];
        }
    };

    public String getTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setType(String type) {
        mType = type;
    }
}

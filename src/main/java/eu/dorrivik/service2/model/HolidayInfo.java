/*
 * Holds a holiday entry with a string id and start and end values stored as longs. Gson maps it
 * from JSON, and Android passes it between components as a Parcel in the order id, start, end.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents a holiday object
 */
public class HolidayInfo implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    /**
     * The JSON key StartTime fills the field named mStartDate, and EndTime fills mEndDate; the
     * getters and setters use the Date names.
     */
    @Expose
    @SerializedName("StartTime")
    private long mStartDate;
    @Expose
    @SerializedName("EndTime")
    private long mEndDate;

    public HolidayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        // The two longs are primitives, so they cannot be null; an instance built with the
        // no-argument constructor parcels them as 0.
        out.writeLong(mStartDate);
        out.writeLong(mEndDate);
    }

    public static final Creator<HolidayInfo> CREATOR = new Creator<HolidayInfo>() {
        @Override
        public HolidayInfo createFromParcel(Parcel source) {
            return new HolidayInfo(source);
        }

        @Override
        public HolidayInfo[] newArray(int size) {
            return new HolidayInfo[size];
        }
    };

    public HolidayInfo(Parcel in) {
        mId = in.readString();
        mStartDate = in.readLong();
        mEndDate = in.readLong();
    }

    public long getEndDate() {
        return mEndDate;
    }

    public String getId() {
        return mId;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public void setEndDate(long pEndDate) {
        this.mEndDate = pEndDate;
    }

    public void setId(String pId) {
        this.mId = pId;
    }

    public void setStartDate(long pStartDate) {
        this.mStartDate = pStartDate;
    }
}

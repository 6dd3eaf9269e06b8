/*
 * Describes a named time span: an id, a name, a start and an end stored as longs, and a mark
 * string. Gson fills the fields, and the object is passed between Android components as a Parcel.
 * Nothing here checks that the end comes after the start or sets a unit for the longs. The Parcel
 * form follows field order: id, name, start, end, mark.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Schedule implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Name")
    private String mName;
    @Expose
    @SerializedName("StartTime")
    private long mStartTime;
    /**
     * The JSON key is spelled Endtime with a lowercase t, unlike StartTime. Gson matches keys
     * exactly, so the payload must use this spelling for the end time to load.
     */
    @Expose
    @SerializedName("Endtime")
    private long mEndTime;
    @Expose
    @SerializedName("Mark")
    private String mMark;

    public Schedule() {
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
        out.writeLong(mStartTime);
        out.writeLong(mEndTime);
        out.writeString(mMark);
    }

    public Schedule(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        // Mark is read last, after both longs. Skipping or reordering a readLong would make
        // readString start in the middle of numeric data.
        mMark = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getId() {
        return mId;
    }

    public String getMark() {
        return mMark;
    }

    public String getName() {
        return mName;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}

/*
 * Describes a schedule time change for an object: an id plus optional start and end times held as
 * boxed Long values. Gson maps the fields to JSON keys. The parcel code writes the base request
 * state first, then the id and both times, in the order the Parcel constructor reads them.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Set object’s schedule time request class
 */
public class SetObjectScheduleTimeRequest extends BaseRequest {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    /**
     * Boxed so that a time can be left null, which Gson leaves out of the JSON by default.
     */
    @Expose
    @SerializedName("StartTime")
    private Long mStartTime;

    @Expose
    @SerializedName("EndTime")
    private Long mEndTime;

    public SetObjectScheduleTimeRequest() {
        // default constructor
    }

    public SetObjectScheduleTimeRequest(Parcel in) {
        super(in);
        mId = in.readString();
        // readValue is used rather than readLong because it restores a null that writeValue wrote,
        // so an unset time stays unset after a round trip.
        mStartTime = (Long) in.readValue(Long.class.getClassLoader());
        mEndTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<SetObjectScheduleTimeRequest> CREATOR = new Parcelable.Creator<SetObjectScheduleTimeRequest>() {
        @Override
        public SetObjectScheduleTimeRequest createFromParcel(final Parcel in) {
            return new SetObjectScheduleTimeRequest(in);
        }

        @Override
        public SetObjectScheduleTimeRequest[] newArray(final int size) {
            return new SetObjectScheduleTimeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mId);
        // writeValue tags each value with its type, which lets a null time be written without a
        // NullPointerException from unboxing.
        out.writeValue(mStartTime);
        out.writeValue(mEndTime);
    }

    /**
     * @return the EndTime
     */
    public Long getEndTime() {
        return mEndTime;
    }

    /**
     * @return the Id
     */
    public String getId() {
        return mId;
    }

    /**
     * @return the StartTime
     */
    public Long getStartTime() {
        return mStartTime;
    }

    /**
     * @param endTime to set
     */
    public void setEndTime(Long endTime) {
        this.mEndTime = endTime;
    }

    /**
     * @param id to set
     */
    public void setId(String id) {
        this.mId = id;
    }

    /**
     * @param startTime to set
     */
    public void setStartTime(Long startTime) {
        this.mStartTime = startTime;
    }
}

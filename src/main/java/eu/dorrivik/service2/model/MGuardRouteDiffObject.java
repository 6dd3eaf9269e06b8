/*
 * Describes one changed object within a route diff: object and activity numbers, client and place
 * details, and start, end and time-frame times as strings. getDurationString computes the span
 * between the start and end strings. Everything else is mapped from short JSON keys by Gson and
 * copied to and from a Parcel. writeToParcel and the Parcel constructor share one fixed order of
 * fourteen values, so both must change together.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardRouteDiffObject implements Parcelable, Serializable  {
    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("O")
    private int mObjectNumber;

    @Expose
    @SerializedName("M")
    private int mMobilePatrolObjectNumber;

    @Expose
    @SerializedName("D")
    private String mDifferenceType;

    @Expose
    @SerializedName("N")
    private String mClientName;

    @Expose
    @SerializedName("ON")
    private String ObjectName;

    @Expose
    @SerializedName("Z")
    private String mZipCode;

    @Expose
    @SerializedName("CN")
    private String mCity;

    @Expose
    @SerializedName("AN")
    private int mActivityNumber;

    @Expose
    @SerializedName("AT")
    private String mActivityType;

    /**
     * A numeric start stamp kept alongside the mStartTime text; this class derives neither one
     * from the other.
     */
    @Expose
    @SerializedName("SU")
    private long mStartUnixTime;

    /**
     * getDurationString reads this as hours and minutes separated by a colon, for example "06:30".
     */
    @Expose
    @SerializedName("S")
    private String mStartTime;

    @Expose
    @SerializedName("E")
    private String mEndTime;

    @Expose
    @SerializedName("TS")
    private String mTimeFrameStartTime;

    @Expose
    @SerializedName("TE")
    private String mTimeFrameEndTime;

    public MGuardRouteDiffObject (){

    }

    /**
     * Returns the end minus the start as "HH:mm". It returns an empty string when either time is
     * null, lacks a colon or has a non-numeric part.
     */
    public String getDurationString() {
        if (getStartTime() == null || getEndTime() == null) {
            return "";
        }
        String[] s = getStartTime().split(":");      //startTime = 06:30 endTime = 08:20
        String[] e = getEndTime().split(":");
        // A string without a colon, such as "0630", splits into one piece and yields an empty
        // result instead of an index error.
        if (s.length < 2 || e.length < 2) return "";
        try {
            // Converts each time to minutes since midnight, so 06:30 and 08:20 give 390 and 500.
            // Only the first two pieces count, so the seconds in "06:30:15" are ignored.
            int start = Integer.valueOf(s[0]) * 60 + Integer.valueOf(s[1]);
            int end = Integer.valueOf(e[0]) * 60 + Integer.valueOf(e[1]);
            // Tracing the example: 500 - 390 = 110, which splits into 1 hour and 50 minutes and
            // gives "01:50". The formatting uses the default locale.
            int dur = end - start;
            int hours = dur / 60;
            int minutes = dur % 60;
            String time = String.format("%02d:%02d", hours, minutes);
            return time;
        } catch (Exception ex) {
            return "";
        }
    }

    /** Parcelable interface */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three ints, one long and ten strings, in this exact order, form the parcel layout. The
        // Parcel constructor reads the same sequence, so a field added to one must be added at the
        // same place in the other.
        dest.writeInt(this.mObjectNumber);
        dest.writeInt(this.mMobilePatrolObjectNumber);
        dest.writeString(this.mDifferenceType);
        dest.writeString(this.mClientName);
        dest.writeString(this.ObjectName);
        dest.writeString(this.mZipCode);
        dest.writeString(this.mCity);
        dest.writeInt(this.mActivityNumber);
        dest.writeString(this.mActivityType);
        dest.writeLong(this.mStartUnixTime);
        dest.writeString(this.mStartTime);
        dest.writeString(this.mEndTime);
        dest.writeString(this.mTimeFrameStartTime);
        dest.writeString(this.mTimeFrameEndTime);
    }

    public MGuardRouteDiffObject(Parcel in) {
        this.mObjectNumber = in.readInt();
        this.mMobilePatrolObjectNumber = in.readInt();
        this.mDifferenceType = in.readString();
        this.mClientName = in.readString();
        this.ObjectName = in.readString();
        this.mZipCode = in.readString();
        this.mCity = in.readString();
        this.mActivityNumber = in.readInt();
        this.mActivityType = in.readString();
        this.mStartUnixTime = in.readLong();
        this.mStartTime = in.readString();
        this.mEndTime = in.readString();
        this.mTimeFrameStartTime = in.readString();
        this.mTimeFrameEndTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets readList or readParcelable in enclosing classes such as MGuardRouteDiff rebuild
     * instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<MGuardRouteDiffObject> CREATOR = new Parcelable.Creator<MGuardRouteDiffObject>() {
        public MGuardRouteDiffObject createFromParcel(Parcel source) {
            return new MGuardRouteDiffObject(source);
        }

        public MGuardRouteDiffObject[] newArray(int size) {
            return new MGuardRouteDiffObject[size];
        }
    };

    /** Getter-Setter */

    public int getActivityNumber() {
        return mActivityNumber;
    }

    public String getActivityType() {
        return mActivityType;
    }

    public String getCity() {
        return mCity;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getDifferenceType() {
        return mDifferenceType;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public int getMobilePatrolObjectNumber() {
        return mMobilePatrolObjectNumber;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public int getObjectNumber() {
        return mObjectNumber;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public long getStartUnixTime() {
        return mStartUnixTime;
    }

    public String getTimeFrameEndTime() {
        return mTimeFrameEndTime;
    }

    public String getTimeFrameStartTime() {
        return mTimeFrameStartTime;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setActivityNumber(int activityNumber) {
        this.mActivityNumber = activityNumber;
    }

    public void setActivityType(String activityType) {
        this.mActivityType = activityType;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setClientName(String clientName) {
        this.mClientName = clientName;
    }

    public void setDifferenceType(String differenceType) {
        this.mDifferenceType = differenceType;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public void setMobilePatrolObjectNumber(int mobilePatrolObjectNumber) {
        this.mMobilePatrolObjectNumber = mobilePatrolObjectNumber;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public void setObjectNumber(int objectNumber) {
        this.mObjectNumber = objectNumber;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public void setStartUnixTime(long startUnixTime) {
        this.mStartUnixTime = startUnixTime;
    }

    public void setTimeFrameEndTime(String timeFrameEndTime) {
        this.mTimeFrameEndTime = timeFrameEndTime;
    }

    public void setTimeFrameStartTime(String timeFrameStartTime) {
        this.mTimeFrameStartTime = timeFrameStartTime;
    }

    public void setZipCode(String zipCode) {
        this.mZipCode = zipCode;
    }
}

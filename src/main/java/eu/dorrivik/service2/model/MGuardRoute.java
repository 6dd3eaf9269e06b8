/*
 * Holds one route as Gson reads it from short JSON keys, and turns it into a display label or a
 * Parcel. toString picks one of three label forms from the route number and start time, and uses
 * UnixTimeStampToString to render the start as a date. The Parcel constructor must read the seven
 * fields in the same order writeToParcel writes them, and CREATOR hands parcels to that
 * constructor.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class MGuardRoute implements Parcelable, Serializable {

    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("I")
    private int mId;

    @Expose
    @SerializedName("N")
    private String mRouteName;

    @Expose
    @SerializedName("T")
    private String mRouteType;

    @Expose
    @SerializedName("R")
    private int mRouteNumber;

    /**
     * Seconds since the Unix epoch, not milliseconds; toString treats 0 as having no start time.
     */
    @Expose
    @SerializedName("S")
    private long mStartTimeStamp;

    @Expose
    @SerializedName("E")
    private long mEndTimeStamp;

    @Expose
    @SerializedName("Reference")
    private int mDutyReference;

    public MGuardRoute (){

    }

    /**
     * Takes seconds and multiplies them by 1000 because Date counts milliseconds, so 90 becomes
     * 90000 ms. The pattern is applied with the default locale and time zone, so the same stamp
     * can print differently on devices set to different zones.
     */
    public String UnixTimeStampToString(long timeStamp, String format){ //format ex. dd/MM HH:mm
        java.util.Date date = new java.util.Date(timeStamp*1000L);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format);
        return sdf.format(date);
    }

    @Override
    public String toString() {
        // A route number of 0 gives the bare name; otherwise the number leads, and the start time
        // is appended only when it is nonzero. For example, number 12 with name North and start 0
        // gives "12 North".
        if (mRouteNumber == 0) {
            return mRouteName;
        } else if (mStartTimeStamp == 0) {
            return String.format("%d %s", mRouteNumber, mRouteName);
        } else {
            return String.format("%d %s %s", mRouteNumber, mRouteName, UnixTimeStampToString(mStartTimeStamp, "dd/MM HH:mm"));
        }
    }

    /** Parcelable interface */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: the Parcel constructor reads in exactly this
        // sequence, so adding or moving a field means changing both places.
        dest.writeInt(this.mId);
        dest.writeString(this.mRouteName);
        dest.writeString(this.mRouteType);
        dest.writeInt(this.mRouteNumber);
        dest.writeLong(this.mStartTimeStamp);
        dest.writeLong(this.mEndTimeStamp);
        dest.writeInt(this.mDutyReference);
    }

    public MGuardRoute(Parcel in) {
        this.mId = in.readInt();
        this.mRouteName = in.readString();
        this.mRouteType = in.readString();
        this.mRouteNumber = in.readInt();
        this.mStartTimeStamp = in.readLong();
        this.mEndTimeStamp = in.readLong();
        this.mDutyReference = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MGuardRoute> CREATOR = new Parcelable.Creator<MGuardRoute>() {
        public MGuardRoute createFromParcel(Parcel source) {
            return new MGuardRoute(source);
        }

        public MGuardRoute[] newArray(int size) {
            return new MGuardRoute[size];
        }
    };

    /** Getter-Setter */

    public int getDutyReference() {
        return mDutyReference;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public int getId() {
        return mId;
    }

    public String getReference() {
        // Renders the duty reference as decimal text in the default locale, so 42 becomes "42".
        return String.format(Locale.getDefault(),"%d", mDutyReference);
    }

    public String getRouteName() {
        return mRouteName;
    }

    public int getRouteNumber() {
        return mRouteNumber;
    }

    public String getRouteType() {
        return mRouteType;
    }

    public long getStartTimeStamp() {
        return mStartTimeStamp;
    }

    public void setDutyReference(int dutyReference) {
        this.mDutyReference = dutyReference;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.mEndTimeStamp = endTimeStamp;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setRouteName(String routeName) {
        this.mRouteName = routeName;
    }

    public void setRouteNumber(int routeNumber) {
        this.mRouteNumber = routeNumber;
    }

    public void setRouteType(String routeType) {
        this.mRouteType = routeType;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.mStartTimeStamp = startTimeStamp;
    }
}

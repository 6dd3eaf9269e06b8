/*
 * Holds one alarm entry, filled by Gson from JSON and passed between Android components as a
 * Parcelable; it is also Serializable. The Parcel constructor must read the values in exactly the
 * order writeToParcel writes them, which mixes strings, a long and a byte.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlarmObjectAlarms implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("Prio")
    private String mPrio;

    @Expose
    @SerializedName("Prop")
    private String mProp;

    /**
     * A primitive long, so it is 0 when the JSON has no Time key.
     */
    @Expose
    @SerializedName("Time")
    private long mTime;

    @Expose
    @SerializedName("Type")
    private String mType;

    @Expose
    @SerializedName("ClassProperty")
    private String mClassProperty;

    @Expose
    @SerializedName("Source")
    private String mSource;

    @Expose
    @SerializedName("Problem")
    private String mProblem;

    @Expose
    @SerializedName("State")
    private String mState;

    /**
     * false when the JSON has no ParkedCall key.
     */
    @Expose
    @SerializedName("ParkedCall")
    private boolean mParkedCall;

    /**
     * Used by Gson, which then sets the fields by reflection.
     */
    public AlarmObjectAlarms() {}

    public static final Parcelable.Creator<AlarmObjectAlarms> CREATOR = new Parcelable.Creator<AlarmObjectAlarms>() {

        @Override
        public AlarmObjectAlarms createFromParcel(Parcel source) {
            return new AlarmObjectAlarms(source);
        }

        @Override
        public AlarmObjectAlarms[] newArray(int size) {
            return new AlarmObjectAlarms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassProperty() {
        return mClassProperty;
    }

    public String getId() {
        return mId;
    }

    public boolean getParkedCall() {
        return mParkedCall;
    }

    public String getPrio() {
        return mPrio;
    }

    public String getProblem() {
        return mProblem;
    }

    public String getProp() {
        return mProp;
    }

    public String getSource() {
        return mSource;
    }

    public String getState() {
        return mState;
    }

    public long getTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public void setClassProperty(String classProperty) {
        mClassProperty = classProperty;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setParkedCall(boolean parkedCall) {
        mParkedCall = parkedCall;
    }

    public void setPrio(String prio) {
        mPrio = prio;
    }

    public void setProblem(String problem) {
        mProblem = problem;
    }

    public void setProp(String prop) {
        mProp = prop;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setState(String state) {
        mState = state;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Must follow writeToParcel's order exactly, e.g. reading the long before mProp would take
     * string data as the time and shift every later value.
     */
    public AlarmObjectAlarms(Parcel source) {
        mId = source.readString();
        mPrio = source.readString();
        mProp = source.readString();
        mTime = source.readLong();
        mType = source.readString();
        mClassProperty = source.readString();
        mSource = source.readString();
        mProblem = source.readString();
        mState = source.readString();
        // Any nonzero byte reads as true.
        mParkedCall = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mPrio);
        dest.writeString(mProp);
        dest.writeLong(mTime);
        dest.writeString(mType);
        dest.writeString(mClassProperty);
        dest.writeString(mSource);
        dest.writeString(mProblem);
        dest.writeString(mState);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mParkedCall ? 1 : 0));
    }

}

/*
 * Models an activity read from JSON with short keys: a name, an object reference, type and status
 * codes, assignment data, six long time values, a zone, a display state and mCS. The raw
 * one-letter type and status codes are kept as strings and converted to ActivityTypeEnum and
 * ObjectStatusEnum on demand by getActivityType and getStatus. copyValues merges an update into an
 * existing instance and skips values that look unset. The object crosses Android component
 * boundaries as a Parcelable whose reader mirrors the writer field by field.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.enums.ActivityTypeEnum;
import eu.dorrivik.service2.enums.ObjectStatusEnum;

import java.io.Serializable;

public class MGuardLiteActivityVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * copyValues never copies this field, so a merge keeps the destination's own value.
     */
    @Expose
    @SerializedName("I")
    private String mIndent;
    @Expose
    @SerializedName("N")
    private String mName;
    @Expose
    @SerializedName("O")
    private String mObjectRef;
    @Expose
    @SerializedName("T")
    private String mType;
    @Expose
    @SerializedName("ST")
    private String mStatus;
    @Expose
    @SerializedName("D")
    private String mActivityDescription;
    /**
     * Primitive, so it cannot record that the value was not sent; a missing "U" key leaves it
     * false.
     */
    @Expose
    @SerializedName("U")
    private boolean mAssignedActivity;
    @Expose
    @SerializedName("UT")
    private String mAssignedName;
    /**
     * The six long times use 0 to mean unset. copyValues skips any that are 0, and they stay 0
     * when their key is missing from the JSON.
     */
    @Expose
    @SerializedName("S")
    private long mStartTime;
    @Expose
    @SerializedName("E")
    private long mEndTime;
    @Expose
    @SerializedName("TS")
    private long mStartTimeFrame;
    @Expose
    @SerializedName("TE")
    private long mEndTimeFrame;
    @Expose
    @SerializedName("AS")
    private long mPlannedStartTime;
    @Expose
    @SerializedName("AE")
    private long mPlannedEndTime;
    @Expose
    @SerializedName("Z")
    private String mZone;
    /**
     * The JSON key is the full word "DisplayState", unlike the one- or two-letter keys of the
     * other fields, so the input must use that exact spelling.
     */
    @Expose
    @SerializedName("DisplayState")
    private String mDisplayState;
    @Expose
    @SerializedName("CS")
    private String mCS;

    public MGuardLiteActivityVO() {

    }

    /**
     * Merges this instance into destActivityVO, overwriting only fields that hold a value: strings
     * when non-null and longs when non-zero. For example, an update with mStatus "a" and
     * mStartTime 0 changes the destination's status but keeps its start time. mAssignedActivity is
     * copied every time, so an update that carries false resets the destination to false. mIndent
     * is never copied. destActivityVO must be non-null.
     */
    public void copyValues(MGuardLiteActivityVO destActivityVO) {
        if (mName != null)
            destActivityVO.mName = mName;
        if (mObjectRef != null)
            destActivityVO .mObjectRef = mObjectRef;
        if (mType != null)
            destActivityVO.mType = mType;
        if (mStatus != null)
            destActivityVO.mStatus = mStatus;
        if (mActivityDescription != null)
            destActivityVO.mActivityDescription = mActivityDescription;
        // A boolean has no unset state, so this line always overwrites, unlike every other copied
        // field.
        destActivityVO.mAssignedActivity = mAssignedActivity;
        if (mAssignedName != null)
            destActivityVO.mAssignedName = mAssignedName;
        if (mStartTime != 0)
            destActivityVO.mStartTime = mStartTime;
        if (mEndTime != 0)
            destActivityVO.mEndTime = mEndTime;
        if (mStartTimeFrame != 0)
            destActivityVO.mStartTimeFrame = mStartTimeFrame;
        if (mEndTimeFrame != 0)
            destActivityVO.mEndTimeFrame = mEndTimeFrame;
        if (mPlannedStartTime != 0)
            destActivityVO.mPlannedStartTime = mPlannedStartTime;
        if (mPlannedEndTime != 0)
            destActivityVO.mPlannedEndTime = mPlannedEndTime;
        if (mZone != null)
            destActivityVO.mZone = mZone;
        if (mDisplayState != null)
            destActivityVO.mDisplayState = mDisplayState;
        if (mCS != null)
            destActivityVO.mCS = mCS;
    }

    /**
     * Maps the type code without regard to case: "a" gives ALARM, "p" gives PLANNED, "c" gives
     * PLANNED_COLLECTIVE, and any other string gives DONT_KNOW. mType must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    public ActivityTypeEnum getActivityType() {

        if (mType.equalsIgnoreCase("a"))
            return ActivityTypeEnum.ALARM;
        else if (mType.equalsIgnoreCase("p"))
            return ActivityTypeEnum.PLANNED;
        else if (mType.equalsIgnoreCase("c"))
            return ActivityTypeEnum.PLANNED_COLLECTIVE;

        return ActivityTypeEnum.DONT_KNOW;
    }

    /**
     * Maps the raw status code without regard to case: "-" gives TO_DO, "t" GO_TO, "a" ON_SITE,
     * "f" LEAVE and "n" NEW_ALARM; anything else gives DONT_KNOW, and "T", for example, yields
     * GO_TO. mStatus must be non-null.
     */
    public ObjectStatusEnum getStatus() {
        if (mStatus.equalsIgnoreCase("-"))
            return ObjectStatusEnum.TO_DO;
        else if (mStatus.equalsIgnoreCase("t"))
            return ObjectStatusEnum.GO_TO;
        else if (mStatus.equalsIgnoreCase("a"))
            return ObjectStatusEnum.ON_SITE;
        else if (mStatus.equalsIgnoreCase("f"))
            return ObjectStatusEnum.LEAVE;
        else if (mStatus.equalsIgnoreCase("n"))
            return ObjectStatusEnum.NEW_ALARM;
        return ObjectStatusEnum.DONT_KNOW;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: six strings, the assignment byte, one string, six longs,
     * then three strings. The Parcel constructor reads in exactly this order, so any added field
     * must go into both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mIndent);
        parcel.writeString(mName);
        parcel.writeString(mObjectRef);
        parcel.writeString(mType);
        parcel.writeString(mStatus);
        parcel.writeString(mActivityDescription);
        parcel.writeByte(mAssignedActivity ? (byte) 1 : (byte) 0);
        parcel.writeString(mAssignedName);
        parcel.writeLong(mStartTime);
        parcel.writeLong(mEndTime);
        parcel.writeLong(mStartTimeFrame);
        parcel.writeLong(mEndTimeFrame);
        parcel.writeLong(mPlannedStartTime);
        parcel.writeLong(mPlannedEndTime);
        parcel.writeString(mZone);
        parcel.writeString(mDisplayState);
        parcel.writeString(mCS);
    }

    /**
     * Reverses writeToParcel; the assignment flag becomes true for any non-zero byte.
     */
    public MGuardLiteActivityVO(Parcel in) {
        mIndent = in.readString();
        mName = in.readString();
        mObjectRef = in.readString();
        mType = in.readString();
        mStatus = in.readString();
        mActivityDescription = in.readString();
        mAssignedActivity = in.readByte() != 0;
        mAssignedName = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mStartTimeFrame = in.readLong();
        mEndTimeFrame = in.readLong();
        mPlannedStartTime = in.readLong();
        mPlannedEndTime = in.readLong();
        mZone = in.readString();
        mDisplayState = in.readString();
        mCS = in.readString();
    }

    public static final Creator<MGuardLiteActivityVO> CREATOR = new Creator<MGuardLiteActivityVO>() {

        @Override
        public MGuardLiteActivityVO createFromParcel(Parcel in) {
            return new MGuardLiteActivityVO(in);
        }

        @Override
        public MGuardLiteActivityVO[] newArray(int size) {
            return new MGuardLiteActivityVO[size];
        }
    };

    public String getActivityDescription() {
        return mActivityDescription;
    }

    public String getAssignedName() {
        return mAssignedName;
    }

    public String getCS() {
        return mCS;
    }

    public String getDisplayState() {
        return mDisplayState;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getEndTimeFrame() {
        return mEndTimeFrame;
    }

    public String getIndent() {
        return mIndent;
    }

    public String getName() {
        return mName;
    }

    public String getObjectRef() {
        return mObjectRef;
    }

    public long getPlannedEndTime() {
        return mPlannedEndTime;
    }

    public long getPlannedStartTime() {
        return mPlannedStartTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getStartTimeFrame() {
        return mStartTimeFrame;
    }

    /**
     * Returns the raw status code; getStatus gives the ObjectStatusEnum value.
     */
    public String getState() {
        return mStatus;
    }

    public String getType() {
        return mType;
    }

    public String getZone() {
        return mZone;
    }

    public boolean isAssignedActivity() {
        return mAssignedActivity;
    }

    public void setActivityDescription(String activityDescription) {
        mActivityDescription = activityDescription;
    }

    public void setAssignedActivity(boolean assignedActivity) {
        mAssignedActivity = assignedActivity;
    }

    public void setAssignedName(String assignedName) {
        mAssignedName = assignedName;
    }

    public void setCS(String cs) {
        mCS = cs;
    }

    public void setDisplayState(String displayState) {
        mDisplayState = displayState;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setEndTimeFrame(long endTimeFrame) {
        mEndTimeFrame = endTimeFrame;
    }

    public void setIndent(String indent) {
        mIndent = indent;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setObjectRef(String objectRef) {
        mObjectRef = objectRef;
    }

    public void setPlannedEndTime(long plannedEndTime) {
        mPlannedEndTime = plannedEndTime;
    }

    public void setPlannedStartTime(long plannedStartTime) {
        mPlannedStartTime = plannedStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setStartTimeFrame(long startTimeFrame) {
        mStartTimeFrame = startTimeFrame;
    }

    /**
     * Sets the raw code that getStatus maps; a value outside the five listed codes maps to
     * DONT_KNOW.
     */
    public void setState(String state) {
        mStatus = state;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setZone(String zone) {
        mZone = zone;
    }
}

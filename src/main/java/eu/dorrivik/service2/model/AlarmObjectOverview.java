/*
 * Carries the summary state of one alarm object: counts, textual and numeric states, state
 * timestamps, a schedule, alarms and options. Gson fills the private fields by their JSON keys,
 * and the object moves between Android components as a Parcel whose layout is the write order in
 * writeToParcel. The Parcel constructor must read that same order. Nested Schedule,
 * AlarmObjectAlarms and MGuardOption values are rebuilt through their own CREATORs. The Calendar
 * getters pass the stored long times to Utilities for conversion.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Utilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmObjectOverview implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    /**
     * The int counts and numeric states stay 0 when the JSON lacks their keys, since Gson leaves
     * primitives it gets no value for at their defaults.
     */
    @Expose
    @SerializedName("SurveillanceCount")
    private int mSurveillanceCount;

    @Expose
    @SerializedName("SurveillanceState")
    private String mSurveillanceState;

    @Expose
    @SerializedName("TestState")
    private String mTestState;

    @Expose
    @SerializedName("TestStateNum")
    private int mTestStateNum;

    @Expose
    @SerializedName("AlarmCount")
    private int mAlarmCount;

    @Expose
    @SerializedName("ExtraAlert")
    private String mExtraAlert;

    @Expose
    @SerializedName("ObjectState")
    private String mObjectState;

    @Expose
    @SerializedName("SectionState")
    private String mSectionState;

    @Expose
    @SerializedName("SectionStateNum")
    private int mSectionStateNum;

    @Expose
    @SerializedName("ScheduleCount")
    private int mScheduleCount;

    /**
     * Kept as a raw long; a missing key leaves 0, and the Calendar form is built only on request.
     */
    @Expose
    @SerializedName("ExtraAlertTime")
    private long mExtraAlertTime;

    @Expose
    @SerializedName("ObjectStateTime")
    private long mObjectStateTime;

    @Expose
    @SerializedName("SectionStateTime")
    private long mSectionStateTime;

    /**
     * Null when the JSON omits it; writeParcelable records the null and readParcelable returns
     * null for it.
     */
    @Expose
    @SerializedName("Schedule")
    private Schedule mSchedule;

    @Expose
    @SerializedName("Alarms")
    private List<AlarmObjectAlarms> mAlarms = new ArrayList<>();

    @Expose
    @SerializedName("TestStartDate")
    private String mTestStartDate;

    @Expose
    @SerializedName("TestStartEnd")
    private String mTestStartEnd;

    @Expose
    @SerializedName("Memo")
    private String mMemo;

    @Expose
    @SerializedName("Options")
    private List<MGuardOption> mOptions = new ArrayList<>();

    /**
     * Gson creates instances through this constructor, so the alarm and option lists keep their
     * empty defaults if the JSON omits them.
     */
    public AlarmObjectOverview() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This sequence is the wire layout; a reader using a different order would take later
        // values from the wrong positions.
        out.writeString(mId);
        out.writeInt(mSurveillanceCount);
        out.writeString(mSurveillanceState);
        out.writeString(mTestState);
        out.writeInt(mTestStateNum);
        out.writeInt(mAlarmCount);
        out.writeString(mExtraAlert);
        out.writeString(mObjectState);
        out.writeString(mSectionState);
        out.writeInt(mSectionStateNum);
        out.writeInt(mScheduleCount);
        // Times go out as longs so nothing is narrowed; the reader uses readLong at the same
        // positions.
        out.writeLong(mExtraAlertTime);
        out.writeLong(mObjectStateTime);
        out.writeLong(mSectionStateTime);
        // Written with its class name, which readParcelable resolves through the Schedule class
        // loader.
        out.writeParcelable(mSchedule, flags);
        out.writeTypedList(mAlarms);
        out.writeString(mTestStartDate);
        out.writeString(mTestStartEnd);
        out.writeString(mMemo);
        out.writeTypedList(mOptions);
    }

    /**
     * Reads values in writeToParcel's order; a new field must go in at the same position in both
     * methods.
     */
    public AlarmObjectOverview(Parcel in) {
        mId = in.readString();
        mSurveillanceCount = in.readInt();
        mSurveillanceState = in.readString();
        mTestState = in.readString();
        mTestStateNum = in.readInt();
        mAlarmCount = in.readInt();
        mExtraAlert = in.readString();
        mObjectState = in.readString();
        mSectionState = in.readString();
        mSectionStateNum = in.readInt();
        mScheduleCount = in.readInt();
        mExtraAlertTime = in.readLong();
        mObjectStateTime = in.readLong();
        mSectionStateTime = in.readLong();
        mSchedule = in.readParcelable(Schedule.class.getClassLoader());
        // A fresh ArrayList is assigned to the field and then filled by readTypedList, which
        // builds each alarm through its CREATOR.
        in.readTypedList(mAlarms = new ArrayList<>(), AlarmObjectAlarms.CREATOR);
        mTestStartDate = in.readString();
        mTestStartEnd = in.readString();
        mMemo = in.readString();
        // Same pattern for options; reading it last matches the final write.
        in.readTypedList(mOptions = new ArrayList<>(), MGuardOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmObjectOverview> CREATOR = new Creator<AlarmObjectOverview>() {
        @Override
        public AlarmObjectOverview createFromParcel(Parcel in) {
            return new AlarmObjectOverview(in);
        }

        @Override
        public AlarmObjectOverview[] newArray(int size) {
            return new AlarmObjectOverview[size];
        }
    };

    // Getters

    public int getAlarmCount() {
        return mAlarmCount;
    }

    /**
     * Returns the backing list directly, so changes by the caller show up in this object and in
     * any Parcel written from it later.
     */
    public List<AlarmObjectAlarms> getAlarms() {
        return mAlarms;
    }

    public String getExtraAlert() {
        return mExtraAlert;
    }

    public long getExtraAlertTime() {
        return mExtraAlertTime;
    }

    /**
     * Builds a Calendar through Utilities on every call; the stored long remains the only source
     * of the time.
     */
    public Calendar getExtraAlertTimeCalendar() {
        return Utilities.convertTimeToCalendar(mExtraAlertTime);
    }

    public String getId() {
        return mId;
    }

    public String getMemo() {
        return mMemo;
    }

    public String getObjectState() {
        return mObjectState;
    }

    public long getObjectStateTime() {
        return mObjectStateTime;
    }

    public Calendar getObjectStateTimeCalendar() {
        return Utilities.convertTimeToCalendar(mObjectStateTime);
    }

    public List<MGuardOption> getOptions() {
        return mOptions;
    }

    public Schedule getSchedule() {
        return mSchedule;
    }

    public int getScheduleCount() {
        return mScheduleCount;
    }

    public String getSectionState() {
        return mSectionState;
    }

    public int getSectionStateNum() {
        return mSectionStateNum;
    }

    public long getSectionStateTime() {
        return mSectionStateTime;
    }

    public Calendar getSectionStateTimeCalendar() {
        return Utilities.convertTimeToCalendar(mSectionStateTime);
    }

    public int getSurveillanceCount() {
        return mSurveillanceCount;
    }

    public String getSurveillanceState() {
        return mSurveillanceState;
    }

    public String getTestStartDate() {
        return mTestStartDate;
    }

    public String getTestStartEnd() {
        return mTestStartEnd;
    }

    public String getTestState() {
        return mTestState;
    }

    public int getTestStateNum() {
        return mTestStateNum;
    }

    // Setters

    public void setAlarmCount(int alarmCount) {
        mAlarmCount = alarmCount;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setAlarms(List<AlarmObjectAlarms> alarms) {
        mAlarms = alarms;
    }

    public void setExtraAlert(String extraAlert) {
        mExtraAlert = extraAlert;
    }

    public void setExtraAlertTime(long extraAlertTime) {
        mExtraAlertTime = extraAlertTime;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMemo(String memo) {
        mMemo = memo;
    }

    public void setObjectState(String objectState) {
        mObjectState = objectState;
    }

    public void setObjectStateTime(long objectStateTime) {
        mObjectStateTime = objectStateTime;
    }

    public void setOptions(List<MGuardOption> options) {
        mOptions = options;
    }

    public void setSchedule(Schedule schedule) {
        mSchedule = schedule;
    }

    public void setScheduleCount(int scheduleCount) {
        mScheduleCount = scheduleCount;
    }

    public void setSectionState(String sectionState) {
        mSectionState = sectionState;
    }

    public void setSectionStateNum(int sectionStateNum) {
        mSectionStateNum = sectionStateNum;
    }

    public void setSectionStateTime(long sectionStateTime) {
        mSectionStateTime = sectionStateTime;
    }

    public void setSurveillanceCount(int surveillanceCount) {
        mSurveillanceCount = surveillanceCount;
    }

    public void setSurveillanceState(String surveillanceState) {
        mSurveillanceState = surveillanceState;
    }

    public void setTestStartDate(String testStartDate) {
        mTestStartDate = testStartDate;
    }

    public void setTestStartEnd(String testStartEnd) {
        mTestStartEnd = testStartEnd;
    }

    public void setTestState(String testState) {
        mTestState = testState;
    }

    public void setTestStateNum(int testStateNum) {
        mTestStateNum = testStateNum;
    }
}

/*
 * Holds an instruction with a description, a text and an optional validity window given as two
 * strings, and decides whether the current moment lies inside that window. isInTimeRange first
 * asks isTimedInstruction whether both bounds are present, then parses them and compares them with
 * the device clock. Untimed or unparseable instructions count as out of range. The fields cross
 * process boundaries through a Parcel in a fixed order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MGuardInstructionVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("D")
    private String mDescription;
    @Expose
    @SerializedName("T")
    private String mText;
    @Expose
    @SerializedName("S")
    private String mStartTime;
    @Expose
    @SerializedName("E")
    private String mEndTime;

    public MGuardInstructionVO() {

    }

    /**
     * Returns true only when both bounds parse and the current time falls within them, inclusive
     * at both ends. For example, a window from 08:00 to 10:00 on one day gives true at exactly
     * 10:00 and false a minute later.
     */
    public boolean isInTimeRange(Locale locale) {

        if (isTimedInstruction() == false)
            return false;

        boolean retValue = false;
        // Bounds must follow "dd-MM-yyyy HH:mm". The formatter uses the default time zone, so the
        // comparison is made in device local time.
        DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        try {
            Date start = sdf.parse(mStartTime);
            Date end = sdf.parse(mEndTime);
            if (start != null && end != null) {
                long currentTime = new Date().getTime();
                long startTime = start.getTime();
                long endTime = end.getTime();
                if (currentTime >= startTime && currentTime <= endTime)
                    retValue = true;
            }
        } catch (ParseException pe) {

        }

        // A bound that does not match the pattern ends in the catch block and leaves retValue
        // false.
        return retValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mDescription);
        parcel.writeString(mText);
        parcel.writeString(mStartTime);
        parcel.writeString(mEndTime);
    }

    public MGuardInstructionVO(Parcel in) {
        mDescription = in.readString();
        mText = in.readString();
        mStartTime = in.readString();
        mEndTime = in.readString();
    }

    public static final Creator<MGuardInstructionVO> CREATOR = new Creator<MGuardInstructionVO>() {

        @Override
        public MGuardInstructionVO createFromParcel(Parcel in) {
            return new MGuardInstructionVO(in);
        }

        @Override
        public MGuardInstructionVO[] newArray(int size) {
            return new MGuardInstructionVO[size];
        }
    };

    public String getDescription() {
        return mDescription;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getText() {
        return mText;
    }

    /**
     * An instruction counts as timed only when both mStartTime and mEndTime are non-null and
     * non-empty; a single bound on its own is treated as no window.
     */
    public boolean isTimedInstruction() {
        if (mStartTime == null || mStartTime.isEmpty())
            return false;
        if (mEndTime == null || mEndTime.isEmpty())
            return false;
        return true;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return mDescription;
    }
}

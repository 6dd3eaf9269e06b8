/*
 * Represents one duty: reference, base id, state code, alarm and activity counts, assignee, route
 * number, id and description, and start and end times as ints. Gson maps the fields from one- to
 * three-letter JSON keys. writeToParcel and the Parcel constructor copy them in one shared order.
 * getDutyStatus turns the string state code into a DutyStatusEnum value.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.enums.DutyStatusEnum;

import java.io.Serializable;

public class MGuardDuty implements Parcelable, Serializable {
	private static final long SerialVersionUID = 4L;

	@Expose
	@SerializedName("dr")
	private int mDutyReference;
	@Expose
	@SerializedName("bn")
	private int mBaseId;
	/**
	 * Kept as a string code rather than as the enum. getDutyStatus does the mapping each time it
	 * is called, and getDutyState returns the raw code.
	 */
	@Expose
	@SerializedName("ds")
	private String mDutyState;
	@Expose
	@SerializedName("nal")
	private int mNumberOfAlarms;
	@Expose
	@SerializedName("nra")
	private int mNumberOfActivities;
	@Expose
	@SerializedName("p")
	private String mAssignedTo;
	@Expose
	@SerializedName("rn")
	private int mRouteNum;
	@Expose
	@SerializedName("ri")
	private int mRouteId;
	@Expose
	@SerializedName("rd")
	private String mRouteDescription;
	/**
	 * Start and end are plain ints from the JSON keys s and e. No unit or conversion is applied in
	 * this class.
	 */
	@Expose
	@SerializedName("s")
	private int mStartTme;
	@Expose
	@SerializedName("e")
	private int mEndTime;

	public MGuardDuty() {
		super();
	}

	/**
	 * Maps the state code to the enum by string comparison: "1" gives NOT_STARTED, "2" STAND_BY,
	 * "3" GO_TO, "4" ON_SITE and "5" FINISHED. Any other non-null value, such as "6" or " 4",
	 * falls through to DONT_KNOW. The code must be non-null, since the first comparison calls a
	 * method on it. Ignoring case has no effect on these digit codes.
	 */
	public DutyStatusEnum getDutyStatus() {
		if (mDutyState.equalsIgnoreCase("1")) {
			return DutyStatusEnum.NOT_STARTED;
		} else if (mDutyState.equalsIgnoreCase("2")) {
			return DutyStatusEnum.STAND_BY;
		} else if (mDutyState.equalsIgnoreCase("3")) {
			return DutyStatusEnum.GO_TO;
		} else if (mDutyState.equalsIgnoreCase("4")) {
			return DutyStatusEnum.ON_SITE;
		} else if (mDutyState.equalsIgnoreCase("5")) {
			return DutyStatusEnum.FINISHED;
		}
		return DutyStatusEnum.DONT_KNOW;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes eleven ints and strings in a fixed order that the Parcel constructor reads back in
	 * the same order. Parcel data has no field names, so swapping two int fields here would
	 * silently swap their values on the other side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mDutyReference);
		dest.writeInt(mBaseId);
		dest.writeString(mDutyState);
		dest.writeInt(mNumberOfAlarms);
		dest.writeInt(mNumberOfActivities);
		dest.writeString(mAssignedTo);
		dest.writeInt(mRouteNum);
		dest.writeInt(mRouteId);
		dest.writeString(mRouteDescription);
		dest.writeInt(mStartTme);
		dest.writeInt(mEndTime);
	}

	public static final Parcelable.Creator<MGuardDuty> CREATOR = new Parcelable.Creator<MGuardDuty>() {
		@Override
		public MGuardDuty createFromParcel(Parcel source) {
			return new MGuardDuty(source);
		}

		@Override
		public MGuardDuty[] newArray(int size) {
			return new MGuardDuty[size];
		}
	};

	public MGuardDuty(Parcel in) {
		mDutyReference = in.readInt();
		mBaseId = in.readInt();
		mDutyState = in.readString();
		mNumberOfAlarms = in.readInt();
		mNumberOfActivities = in.readInt();
		mAssignedTo = in.readString();
		mRouteNum = in.readInt();
		mRouteId = in.readInt();
		mRouteDescription = in.readString();
		mStartTme = in.readInt();
		mEndTime = in.readInt();
	}

	public String getAssignedTo() {
		return mAssignedTo;
	}

	public int getBaseId() {
		return mBaseId;
	}

	public int getDutyReference() {
		return mDutyReference;
	}

	public String getDutyState() {
		return mDutyState;
	}

	public int getEndTime() {
		return mEndTime;
	}

	public int getNumberOfActivities() {
		return mNumberOfActivities;
	}

	public int getNumberOfAlarms() {
		return mNumberOfAlarms;
	}

	public String getRouteDescription() {
		return mRouteDescription;
	}

	public int getRouteId() {
		return mRouteId;
	}

	public int getRouteNum() {
		return mRouteNum;
	}

	public int getStartTime() {
		return mStartTme;
	}

	public void setAssignedTo(final String mAssignedTo) {
		this.mAssignedTo = mAssignedTo;
	}

	public void setBaseId(final int mBaseId) {
		this.mBaseId = mBaseId;
	}

	public void setDutyReference(final int mDutyReference) {
		this.mDutyReference = mDutyReference;
	}

	public void setDutyState(final String mDutyState) {
		this.mDutyState = mDutyState;
	}

	public void setEndTime(final int mEndTime) {
		this.mEndTime = mEndTime;
	}

	public void setNumberOfActivities(final int mNumberOfActivities) {
		this.mNumberOfActivities = mNumberOfActivities;
	}

	public void setNumberOfAlarms(final int mNumberOfAlarms) {
		this.mNumberOfAlarms = mNumberOfAlarms;
	}

	public void setRouteDescription(final String mRouteDescription) {
		this.mRouteDescription = mRouteDescription;
	}

	public void setRouteId(final int mRouteId) {
		this.mRouteId = mRouteId;
	}

	public void setRouteNum(final int mRouteNum) {
		this.mRouteNum = mRouteNum;
	}

	public void setStartTime(final int mStartTme) {
		this.mStartTme = mStartTme;
	}
}

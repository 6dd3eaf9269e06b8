/*
 * Describes a schedule entry with id, name, type, start and end times, a mark, an updateable flag
 * and a ScheduleDays value, each bound to a JSON key for Gson. The nested Date class wraps one
 * ScheduleDate so it can be passed on its own. Both classes parcel their fields in a fixed order
 * that their Parcel constructors repeat, and each exposes a CREATOR that Android calls to rebuild
 * them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectSchedule implements Parcelable, Serializable {

	public static class Date implements Parcelable, Serializable {

		private static final long	SerialVersionUID	= 1L;

		@SerializedName("Date")
		private ScheduleDate		mDate;

		public Date() {}

		public ScheduleDate getDate() {

			return mDate;
		}

		public void setDate(ScheduleDate mDate) {

			this.mDate = mDate;
		}

		@Override
		public int describeContents() {

			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

			// The date is written with its class name, so the constructor passes ScheduleDate's
			// class loader to read it back.
			dest.writeParcelable(mDate, flags);
		}

		@SuppressWarnings("deprecation")
		public Date(Parcel parcel) {
			mDate = parcel.readParcelable(ScheduleDate.class.getClassLoader());
		}

		public static final Parcelable.Creator<Date>	CREATOR	= new Parcelable.Creator<Date>() {

																	public Date createFromParcel(Parcel in) {

																		return new Date(in);
																	}

																	public Date[] newArray(int size) {

																		return new Date[size];
																	}
																};

	}

	private static final long	SerialVersionUID	= 1L;

	@SerializedName("Id")
	@Expose
	private String				mId;

	@SerializedName("Name")
	@Expose
	private String				mName;

	@SerializedName("Type")
	@Expose
	private String				mType;

	/**
	 * Start and end times are plain longs with no unit or range set here; a time missing from the
	 * JSON stays 0.
	 */
	@SerializedName("StartTime")
	@Expose
	private long				mStartTime;

	@SerializedName("EndTime")
	@Expose
	private long				mEndTime;

	@SerializedName("Mark")
	@Expose
	private String				mMark;

	@SerializedName("Updateable")
	@Expose
	private boolean				mUpdateable;

	@SerializedName("Days")
	@Expose
	private ScheduleDays		mDays;

	public ObjectSchedule() {}

	@Override
	public int describeContents() {

		return 0;
	}

	public ScheduleDays getDays() {

		return mDays;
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

	public String getType() {

		return mType;
	}

	public boolean isUpdateable() {

		return mUpdateable;
	}

	/**
	 * Set Days
	 * 
	 * @param mDays
	 */
	public void setDays(ScheduleDays mDays) {

		this.mDays = mDays;
	}

	/**
	 * Set EndTime
	 * 
	 * @param mEndTime
	 */
	public void setEndTime(long mEndTime) {

		this.mEndTime = mEndTime;
	}

	/**
	 * Set Id
	 * 
	 * @param mId
	 */
	public void setId(String mId) {

		this.mId = mId;
	}

	/**
	 * Set Mark
	 * 
	 * @param mMark
	 */
	public void setMark(String mMark) {

		this.mMark = mMark;
	}

	/**
	 * Set Name
	 * 
	 * @param mName
	 */
	public void setName(String mName) {

		this.mName = mName;
	}

	/**
	 * Set StartTime
	 * 
	 * @param mStartTime
	 */
	public void setStartTime(long mStartTime) {

		this.mStartTime = mStartTime;
	}

	/**
	 * Set Type
	 * 
	 * @param mType
	 */
	public void setType(String mType) {

		this.mType = mType;
	}

	/**
	 * Set Updateable
	 * 
	 * @param mUpdateable
	 */
	public void setUpdateable(boolean mUpdateable) {

		this.mUpdateable = mUpdateable;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mType);
		dest.writeLong(mStartTime);
		dest.writeLong(mEndTime);
		dest.writeString(mMark);
		// The flag is written as one byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		dest.writeByte(mUpdateable ? (byte) 0x01 : (byte) 0x00);
		dest.writeParcelable(mDays, flags);
	}

	/**
	 * Reads in writeToParcel's order: three strings, two longs, the mark, the flag byte, then the
	 * days; a field added on one side only would shift every later value.
	 */
	public ObjectSchedule(Parcel parcel) {
		mId = parcel.readString();
		mName = parcel.readString();
		mType = parcel.readString();
		mStartTime = parcel.readLong();
		mEndTime = parcel.readLong();
		mMark = parcel.readString();
		mUpdateable = parcel.readByte() != 0x00;
		// ScheduleDays is written with its class name, so its class loader is needed here to find
		// its CREATOR.
		mDays = parcel.readParcelable(ScheduleDays.class.getClassLoader());
	}

	/**
	 * Android looks up this field by name to rebuild schedules and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator<ObjectSchedule>	CREATOR	= new Parcelable.Creator<ObjectSchedule>() {

																		public ObjectSchedule createFromParcel(Parcel in) {

																			return new ObjectSchedule(in);
																		}

																		public ObjectSchedule[] newArray(int size) {

																			return new ObjectSchedule[size];
																		}
																	};
}

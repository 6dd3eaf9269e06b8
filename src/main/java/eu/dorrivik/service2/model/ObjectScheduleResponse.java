/*
 * Carries a schedule with a list of ScheduleDate entries, filled by Gson from JSON and passed
 * between components as a Parcelable. The list is written with writeTypedList and rebuilt with
 * createTypedArrayList through ScheduleDate.CREATOR, so elements are stored without their class
 * names and each must be a ScheduleDate. The other fields are parcelled in the same order in both
 * directions.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ObjectScheduleResponse implements Parcelable, Serializable {

	private static final long		 SerialVersionUID	 = 1L;

	@Expose
	@SerializedName("Id")
	private String					 mId;

	@Expose
	@SerializedName("Name")
	private String					 mName;

	@Expose
	@SerializedName("Type")
	private String					 mType;

	@Expose
	@SerializedName("StartTime")
	private long					 mStartTime;

	@Expose
	@SerializedName("EndTime")
	private long					 mEndTime;

	/**
	 * Starts as an empty list, so an object made by the no-argument constructor, as Gson makes it
	 * when the Dates key is missing, has no null list; setDates can still replace it with null.
	 */
	@Expose
	@SerializedName("Dates")
	private List<ScheduleDate>		 mDates				 = new ArrayList<ScheduleDate>();

	public ObjectScheduleResponse() {}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Returns the held list itself, so changes made through it alter this object.
	 */
	public List<ScheduleDate> getDates() {

		return mDates;
	}

	public long getEndTime() {

		return mEndTime;
	}

	public String getId() {

		return mId;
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

	/**
	 * Set Dates
	 * 
	 * @param mDates
	 */
	public void setDates(List<ScheduleDate> mDates) {

		this.mDates = mDates;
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
	 * @param id
	 */
	public void setId(String id) {

		this.mId = id;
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
	 * @param type
	 */
	public void setType(String type) {

		this.mType = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mType);
		dest.writeLong(mStartTime);
		dest.writeLong(mEndTime);
		// Pairs with createTypedArrayList in the constructor, which builds each element through
		// ScheduleDate's CREATOR.
		dest.writeTypedList(mDates);
	}

	/**
	 * Reads the fields in writeToParcel's order; the list read last replaces the empty list set by
	 * the field initializer.
	 */
	public ObjectScheduleResponse(Parcel parcel) {
		mId = parcel.readString();
		mName = parcel.readString();
		mType = parcel.readString();
		mStartTime = parcel.readLong();
		mEndTime = parcel.readLong();
		mDates = parcel.createTypedArrayList(ScheduleDate.CREATOR);
	}

	public static final Parcelable.Creator<ObjectScheduleResponse>	CREATOR	= new Parcelable.Creator<ObjectScheduleResponse>() {

																				public ObjectScheduleResponse createFromParcel(Parcel in) {

																					return new ObjectScheduleResponse(in);
																				}

																				public ObjectScheduleResponse[] newArray(int size) {

																					return new ObjectScheduleResponse[size];
																				}
																			};

}

/*
 * Holds an object's state as read by Gson: id, name, a free-text state, start and end times, a
 * state class, and a StateType enum. For Parcel transport the enum goes as its ordinal, with -1
 * for null, and the constructor turns that number back into the constant. All other fields are
 * written and read in the same fixed order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectState implements Parcelable, Serializable {

	public enum StateType {
		@SerializedName("alarm")
		@Expose
		ALARM,
		@SerializedName("open")
		@Expose
		OPEN,
		@SerializedName("closed")
		@Expose
		CLOSED,
		@SerializedName("test")
		@Expose
		TEST,
		@SerializedName("ETA")
		@Expose
		ETA
	}

	private static final long   SerialVersionUID = 2L;

	@SerializedName("Id")
	@Expose
	private String				mId;

	@SerializedName("Name")
	@Expose
	private String				mName;

	@SerializedName("State")
	@Expose
	private String				mState;

	@SerializedName("StartTime")
	@Expose
	private long				mStartTime;

	@SerializedName("EndTime")
	@Expose
	private long				mEndTime;

	@SerializedName("StateType")
	@Expose
	private StateType			mStateType;

	@SerializedName("StateClass")
	@Expose
	private String				mStateClass;

	public ObjectState() {}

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

	public String getState() {

		return mState;
	}

	public String getStateClass() {

		return mStateClass;
	}

	public StateType getStateType() {

		return mStateType;
	}

	public void setEndTime(long mEndTime) {

		this.mEndTime = mEndTime;
	}

	public void setId(String id) {

		this.mId = id;
	}

	public void setName(String name) {

		this.mName = name;
	}

	public void setStartTime(long mStartTime) {

		this.mStartTime = mStartTime;
	}

	public void setState(String state) {

		this.mState = state;
	}

	public void setStateClass(String mStateClass) {

		this.mStateClass = mStateClass;
	}

	public void setStateType(StateType stateType) {

		this.mStateType = stateType;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mState);
		dest.writeLong(mStartTime);
		dest.writeLong(mEndTime);
		// For example CLOSED is written as 2, its position in StateType; adding or reordering
		// constants changes these numbers, so both sides must use the same enum.
		dest.writeInt(mStateType == null ? -1 : mStateType.ordinal());
		dest.writeString(mStateClass);

	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them.
	 */
	public ObjectState(Parcel parcel) {
		mId = parcel.readString();
		mName = parcel.readString();
		mState = parcel.readString();
		mStartTime = parcel.readLong();
		mEndTime = parcel.readLong();
		int tmpStateType = parcel.readInt();
		// -1 stands for null; any other number indexes StateType.values(), so it must be a number
		// written by writeToParcel.
		mStateType = tmpStateType == -1 ? null : StateType.values()[tmpStateType];
		mStateClass = parcel.readString();
	}

	public static final Parcelable.Creator<ObjectState>	CREATOR	= new Parcelable.Creator<ObjectState>() {

																		public ObjectState createFromParcel(Parcel in) {

																			return new ObjectState(in);
																		}

																		public ObjectState[] newArray(int size) {

																			return new ObjectState[size];
																		}
																	};

}

/*
 * Groups five state lists of one reply, for objects, sections, zones, devices and surveillance,
 * each holding ObjectState items, mapped by Gson and parcelled after the base result fields. The
 * no-arg constructor fills each with an empty list, so a reply that omits a key still yields a
 * list. Write and read follow the same fixed order. Because all five lists share one element type,
 * a swap on one side would raise no error at run time and would mix the categories.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectState;

import java.util.ArrayList;
import java.util.List;

public class GetObjectStatesResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("ObjectStateList")
	@Expose
	private List<ObjectState> mObjectStateList;
	@SerializedName("SectionStateList")
	@Expose
	private List<ObjectState> mSectionStateList;
	@SerializedName("ZoneStateList")
	@Expose
	private List<ObjectState> mZoneStateList;
	@SerializedName("DeviceStateList")
	@Expose
	private List<ObjectState> mDeviceStateList;
	@SerializedName("SurveillanceStateList")
	@Expose
	private List<ObjectState> mSurveillanceStateList;

	public GetObjectStatesResponse() {
		mObjectStateList = new ArrayList<ObjectState>();
		mSectionStateList = new ArrayList<ObjectState>();
		mZoneStateList = new ArrayList<ObjectState>();
		mDeviceStateList = new ArrayList<ObjectState>();
		mSurveillanceStateList = new ArrayList<ObjectState>();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// Each list is written as a count followed by its items with no type tag, so the reader
		// relies only on position to tell the lists apart.
		parcel.writeTypedList(mObjectStateList);
		parcel.writeTypedList(mSectionStateList);
		parcel.writeTypedList(mZoneStateList);
		parcel.writeTypedList(mDeviceStateList);
		parcel.writeTypedList(mSurveillanceStateList);
	}

	public GetObjectStatesResponse(Parcel parcel) {
		super(parcel);
		// A list that was null when written comes back as null, not empty, so only the no-arg
		// constructor guarantees non-null lists.
		mObjectStateList = parcel.createTypedArrayList(ObjectState.CREATOR);
		mSectionStateList = parcel.createTypedArrayList(ObjectState.CREATOR);
		mZoneStateList = parcel.createTypedArrayList(ObjectState.CREATOR);
		mDeviceStateList = parcel.createTypedArrayList(ObjectState.CREATOR);
		mSurveillanceStateList = parcel.createTypedArrayList(ObjectState.CREATOR);
	}

	public static final Parcelable.Creator<GetObjectStatesResponse> CREATOR = new Parcelable.Creator<GetObjectStatesResponse>() {
		public GetObjectStatesResponse createFromParcel(Parcel in) {
			return new GetObjectStatesResponse(in);
		}

		public GetObjectStatesResponse[] newArray(int size) {
			return new GetObjectStatesResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<ObjectState> getDeviceStateList() {
		return mDeviceStateList;
	}

	public List<ObjectState> getObjectStateList() {
		return mObjectStateList;
	}

	public List<ObjectState> getSectionStateList() {
		return mSectionStateList;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this reply and in
	 * what a later writeToParcel sends.
	 */
	public List<ObjectState> getSurveillanceList() {
		return mSurveillanceStateList;
	}

	public List<ObjectState> getZoneStateList() {
		return mZoneStateList;
	}

	public void setDeviceStateList(List<ObjectState> mDeviceStateList) {
		this.mDeviceStateList = mDeviceStateList;
	}

	public void setObjectStateList(List<ObjectState> mObjectStateList) {
		this.mObjectStateList = mObjectStateList;
	}

	public void setSectionStateList(List<ObjectState> mSectionStateList) {
		this.mSectionStateList = mSectionStateList;
	}

	public void setSurveillanceList(List<ObjectState> mSurveillanceStateList) {
		this.mSurveillanceStateList = mSurveillanceStateList;
	}

	public void setZoneStateList(List<ObjectState> mZoneStateList) {
		this.mZoneStateList = mZoneStateList;
	}
}

/*
 * Carries a start time from "FromTime" and a list of test zones from "Zones", parsed by Gson and
 * parcelled after the base result fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.TestZone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectTestZonesResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	/**
	 * A primitive long, so a missing "FromTime" leaves 0 rather than null.
	 */
	@SerializedName("FromTime")
	@Expose
	private long mFromTime;
	@SerializedName("Zones")
	@Expose
	private List<TestZone> mZones;

	public GetObjectTestZonesResponse() {
		mZones = new ArrayList<TestZone>();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// The time goes before the zones, and the Parcel constructor calls readLong first to
		// match; swapping one side would shift every later value.
		parcel.writeLong(mFromTime);
		parcel.writeTypedList(mZones);
	}

	public GetObjectTestZonesResponse(Parcel parcel) {
		super(parcel);
		mFromTime = parcel.readLong();
		// A null zone list written here comes back as null, while the no-arg constructor starts it
		// empty.
		mZones = parcel.createTypedArrayList(TestZone.CREATOR);
	}
	
	public static final Parcelable.Creator<GetObjectTestZonesResponse> CREATOR = new Parcelable.Creator<GetObjectTestZonesResponse>() {
		public GetObjectTestZonesResponse createFromParcel(Parcel in) {
			return new GetObjectTestZonesResponse(in);
		}

		public GetObjectTestZonesResponse[] newArray(int size) {
			return new GetObjectTestZonesResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public long getFromTime() {
		return mFromTime;
	}

	public List<TestZone> getZones() {
		return mZones;
	}

	public void setFromTime(long mFromTime) {
		this.mFromTime = mFromTime;
	}

	public void setZones(List<TestZone> mZones) {
		this.mZones = mZones;
	}
	
}

/*
 * Wraps one route diff from the JSON key "RouteDiff" and parcels it after the base class's fields;
 * the Parcel constructor behind CREATOR reads it back from the same position.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardRouteDiff;

public class MGuardGetRouteDiffResponse extends AppRestResult
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("RouteDiff")
	@Expose
	private MGuardRouteDiff mRouteDiff;

	/**
	 * Leaves the diff null until Gson or setRouteDiff fills it, so getRouteDiff may return null.
	 */
	public MGuardGetRouteDiffResponse() 
	{

	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeParcelable(mRouteDiff, flags);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetRouteDiffResponse> CREATOR = new Parcelable.Creator<MGuardGetRouteDiffResponse>()
	{
		public MGuardGetRouteDiffResponse createFromParcel(Parcel in)
		{
			return new MGuardGetRouteDiffResponse(in);
		}

		public MGuardGetRouteDiffResponse[] newArray(int size)
		{
			return new MGuardGetRouteDiffResponse[size];
		}
	};

	public MGuardGetRouteDiffResponse(Parcel in)
	{
		super(in);

		// The MGuardRouteDiff loader resolves the written class; a null diff round-trips as null.
		mRouteDiff = in.readParcelable(MGuardRouteDiff.class.getClassLoader());
	}

	public MGuardRouteDiff getRouteDiff()
	{
		return mRouteDiff;
	}

	public void setRouteDiff(MGuardRouteDiff routeDiff)
	{
		mRouteDiff = routeDiff;
	}
}

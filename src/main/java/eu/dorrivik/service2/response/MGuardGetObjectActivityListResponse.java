/*
 * Holds an object and its activities from the JSON keys "Object" and "Activities" and parcels the
 * result for passing between components. Only the activity list is written after the base data and
 * read back by the Parcel constructor, so an instance rebuilt from a parcel has a null object. The
 * write and read orders must stay in step.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardObjectVO;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetObjectActivityListResponse extends AppRestResult
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Object")
	@Expose
	public MGuardObjectVO mObject;

	@SerializedName("Activities")
	@Expose
	public List<MGuardActivityVO> mActivities;

	/**
	 * Zero marks that the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeList(mActivities);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetObjectActivityListResponse> CREATOR = new Parcelable.Creator<MGuardGetObjectActivityListResponse>()
	{
		public MGuardGetObjectActivityListResponse createFromParcel(Parcel in)
		{
			return new MGuardGetObjectActivityListResponse(in);
		}

		public MGuardGetObjectActivityListResponse[] newArray(int size)
		{
			return new MGuardGetObjectActivityListResponse[size];
		}
	};

	public MGuardGetObjectActivityListResponse(Parcel in)
	{
		super(in);
		
		mActivities = new ArrayList<MGuardActivityVO>();
		in.readList(mActivities, MGuardActivityVO.class.getClassLoader());
	}

	/**
	 * Leaves both fields null, so getActivities can return null until JSON or a setter fills it.
	 */
	public MGuardGetObjectActivityListResponse()
	{
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<MGuardActivityVO> getActivities()
	{
		return mActivities;
	}

	public MGuardObjectVO getObject()
	{
		return mObject;
	}

	public void setActivities(List<MGuardActivityVO> activities)
	{
		mActivities = activities;
	}

	public void setObject(MGuardObjectVO object)
	{
		mObject = object;
	}
}

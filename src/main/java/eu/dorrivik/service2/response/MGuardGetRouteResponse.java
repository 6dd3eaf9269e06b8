/*
 * Collects a route's data from the JSON keys on the fields: the route, its activities and objects,
 * a car, safes, a GPS option and permission strings. It parcels this data for passing between
 * components. writeToParcel writes seven values after the base class's data, alternating single
 * Parcelables and lists, and the Parcel constructor reads them in the identical order, so a change
 * to one side must be repeated on the other. Fields are shared with callers through plain getters
 * and setters.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardCar;
import eu.dorrivik.service2.model.MGuardObjectVO;
import eu.dorrivik.service2.model.MGuardOption;
import eu.dorrivik.service2.model.MGuardRoute;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetRouteResponse extends AppRestResult
{
	private static final long SerialVersionUID = 2L;

	@SerializedName("Route")
	@Expose
	private MGuardRoute mRoute;

	@SerializedName("Activities")
	@Expose
	private List<MGuardActivityVO> mActivities;

	@SerializedName("Objects")
	@Expose
	private List<MGuardObjectVO> mObjects;

	@SerializedName("Car")	
	@Expose
	private MGuardCar mCar;

	@SerializedName("Safes")
	@Expose
	private List<MGuardOption> mSafes;

	@SerializedName("Gps")
	@Expose
	private MGuardOption mGps;

	@SerializedName("Permissions")
	@Expose
	public List<String> mPermissions;


	/**
	 * Only the four lists get empty defaults; route, car and GPS stay null until set.
	 */
	public MGuardGetRouteResponse()
	{
		this.mActivities = new ArrayList<MGuardActivityVO>();
		this.mObjects = new ArrayList<MGuardObjectVO>();
		this.mSafes = new ArrayList<MGuardOption>();
		this.mPermissions = new ArrayList<String>(); 
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeParcelable(mRoute, flags);
		dest.writeList(mActivities);
		dest.writeList(mObjects);
		dest.writeParcelable(mCar, flags);
		dest.writeList(mSafes);
		dest.writeParcelable(mGps, flags);
		// Permissions use the string-list methods rather than writeList, matching
		// createStringArrayList in the constructor.
		dest.writeStringList(mPermissions);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetRouteResponse> CREATOR = new Parcelable.Creator<MGuardGetRouteResponse>()
	{
		public MGuardGetRouteResponse createFromParcel(Parcel in)
		{
			return new MGuardGetRouteResponse(in);
		}

		public MGuardGetRouteResponse[] newArray(int size)
		{
			return new MGuardGetRouteResponse[size];
		}
	};

	public MGuardGetRouteResponse(Parcel in)
	{
		super(in);

		mRoute = in.readParcelable(MGuardRoute.class.getClassLoader());

		this.mActivities = new ArrayList<MGuardActivityVO>();
		in.readList(mActivities, MGuardActivityVO.class.getClassLoader());

		this.mObjects = new ArrayList<MGuardObjectVO>();
		in.readList(mObjects, MGuardObjectVO.class.getClassLoader());

		mCar = in.readParcelable(MGuardCar.class.getClassLoader());

		this.mSafes = new ArrayList<MGuardOption>();
		in.readList(mSafes, MGuardOption.class.getClassLoader());

		// The GPS entry and the safes share the MGuardOption type but are read separately: safes
		// as a list, GPS as a single value.
		mGps = in.readParcelable(MGuardOption.class.getClassLoader());

		// Unlike the other lists, this one is created by the Parcel itself, so a null permission
		// list written above comes back null instead of empty.
		mPermissions = in.createStringArrayList();
	}

	public List<MGuardActivityVO> getActivities()
	{
		return mActivities;
	}

	public MGuardCar getCar()
	{
		return mCar;
	}

	public MGuardOption getGps()
	{
		return mGps;
	}

	public List<MGuardObjectVO> getObjects()
	{
		return mObjects;
	}

	public List<String> getPermissions()
	{
		return mPermissions;
	}

	public MGuardRoute getRoute()
	{
		return mRoute;
	}

	public List<MGuardOption> getSafes()
	{
		return mSafes;
	}

	public void setActivities(List<MGuardActivityVO> activities)
	{
		mActivities = activities;
	}

	public void setCar(MGuardCar car)
	{
		mCar = car;
	}

	public void setGps(MGuardOption gps)
	{
		mGps = gps;
	}

	public void setObjects(List<MGuardObjectVO> objects)
	{
		mObjects = objects;
	}

	public void setPermissions(List<String> permissions)
	{
		mPermissions = permissions;
	}

	public void setRoute(MGuardRoute route)
	{
		mRoute = route;
	}

	public void setSafes(List<MGuardOption> safes)
	{
		mSafes = safes;
	}

}

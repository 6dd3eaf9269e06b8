/*
 * Holds one account's data as exchanged in JSON: a type, a name, a numeric reference and a duty
 * reference, three permission flags, ten lists (six option lists plus cars, routes, domains and
 * bases) and an optional current duty. Gson maps each field to the JSON key in its
 * @SerializedName, and @Expose lets a Gson built with excludeFieldsWithoutExposeAnnotation include
 * it. For passing between Android components the object is flattened by writeToParcel and rebuilt
 * through CREATOR and the Parcel constructor, which must read the fields in exactly the order they
 * were written. The getters hand out the stored lists themselves, so callers share this object's
 * state.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGuardAuthObject implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("Type")
	private String					mType;

	@Expose
	@SerializedName("Name")
	private String					mName;

	@Expose
	@SerializedName("Reference")
	private int						mReference;

	@Expose
	@SerializedName("duty_reference")
	private String					mDutyReference;

	@Expose
	@SerializedName("active")
	private boolean					mActive;

	@Expose
	@SerializedName("allowHistory")
	private boolean					mAllowHistory;

	@Expose
	@SerializedName("allowInfo")
	private boolean					mAllowInfo;

	/**
	 * Each list starts empty rather than null, so a reply without the key still gives a list the
	 * getters can iterate. A setter called with null still replaces it.
	 */
	@Expose
	@SerializedName("ActivityRemarks")
	private List<MGuardOption>		mActivityRemarks	= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("AlarmRemarks")
	private List<MGuardOption>		mAlarmRemarks		= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("AssistanceRequests")
	private List<MGuardOption>		mAssistanceRequests	= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("GPSs")
	private List<MGuardOption>		mGps				= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("RefusalReasons")
	private List<MGuardOption>		mRefusalReasons		= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("Safes")
	private List<MGuardOption>		mSafes				= new ArrayList<MGuardOption>();

	@Expose
	@SerializedName("Cars")
	private List<MGuardCar>			mCars				= new ArrayList<MGuardCar>();

	@Expose
	@SerializedName("Routes")
	private List<MGuardRoute>		mRoutes				= new ArrayList<MGuardRoute>();

	@Expose
	@SerializedName("Domains")
	private List<MGuardDomain>		mDomains			= new ArrayList<MGuardDomain>();

	@Expose
	@SerializedName("Bases")
	private List<MGuardBase>		mBases				= new ArrayList<MGuardBase>();

	/**
	 * Null when the JSON has no ComSetDuty entry; hasComSetDuty checks for this.
	 */
	@Expose
	@SerializedName("ComSetDuty")
	private MGuardComSetDuty		mComSetDuty;

	public MGuardAuthObject()
	{}

	// region Parcel

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Field order here is the parcel format. The Parcel constructor reads the same fields in the
	 * same order, so adding, removing or moving a field means changing both together, or every
	 * later read picks up the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		out.writeString(mType);
		out.writeString(mName);
		out.writeInt(mReference);
		out.writeString(mDutyReference);
		// Booleans go out as one byte, 1 for true and 0 for false. The constructor turns any
		// non-zero byte back into true.
		out.writeByte((byte) (mActive ? 1 : 0));
		out.writeByte((byte) (mAllowHistory ? 1 : 0));
		out.writeByte((byte) (mAllowInfo ? 1 : 0));
		// Elements are written one by one as typed values. Reading them back needs the element
		// class's loader, which the constructor supplies for each list.
		out.writeList(mActivityRemarks);
		out.writeList(mAlarmRemarks);
		out.writeList(mAssistanceRequests);
		out.writeList(mGps);
		out.writeList(mRefusalReasons);
		out.writeList(mSafes);
		out.writeList(mCars);
		out.writeList(mRoutes);
		out.writeList(mDomains);
		out.writeList(mBases);
		// The duty may be null; writeParcelable records that, and readParcelable in the
		// constructor then returns null, so hasComSetDuty stays false after the round trip.
		out.writeParcelable(mComSetDuty, arg1);
	}

	/**
	 * Rebuilds an instance from a parcel filled by writeToParcel. It is reached through CREATOR
	 * and expects the read position to be at the start of this object's data.
	 */
	public MGuardAuthObject(Parcel in)
	{
		mType = in.readString();
		mName = in.readString();
		mReference = in.readInt();
		mDutyReference = in.readString();
		mActive = in.readByte() != 0;
		mAllowHistory = in.readByte() != 0;
		mAllowInfo = in.readByte() != 0;
		// readList appends into the list it is given, so each list is set to a fresh empty one
		// first and ends up holding exactly the parcelled elements.
		mActivityRemarks = new ArrayList<MGuardOption>();
		in.readList(mActivityRemarks, MGuardOption.class.getClassLoader());
		mAlarmRemarks = new ArrayList<>();
		in.readList(mAlarmRemarks, MGuardOption.class.getClassLoader());
		mAssistanceRequests = new ArrayList<>();
		in.readList(mAssistanceRequests, MGuardOption.class.getClassLoader());
		mGps = new ArrayList<>();
		in.readList(mGps, MGuardOption.class.getClassLoader());
		mRefusalReasons = new ArrayList<>();
		in.readList(mRefusalReasons, MGuardOption.class.getClassLoader());
		mSafes = new ArrayList<>();
		in.readList(mSafes, MGuardOption.class.getClassLoader());
		mCars = new ArrayList<>();
		in.readList(mCars, MGuardCar.class.getClassLoader());
		mRoutes = new ArrayList<>();
		in.readList(mRoutes, MGuardRoute.class.getClassLoader());
		mDomains = new ArrayList<>();
		in.readList(mDomains, MGuardDomain.class.getClassLoader());
		mBases = new ArrayList<>();
		in.readList(mBases, MGuardBase.class.getClassLoader());
		mComSetDuty = in.readParcelable(MGuardComSetDuty.class.getClassLoader());
	}

	/**
	 * Android looks up this public static field by name to recreate instances from a parcel.
	 * newArray only allocates the array, and the caller fills it.
	 */
	public static final Parcelable.Creator<MGuardAuthObject>	CREATOR	= new Parcelable.Creator<MGuardAuthObject>()
																		{

																			public MGuardAuthObject createFromParcel(Parcel in)
																			{
																				return new MGuardAuthObject(in);
																			}

																			public MGuardAuthObject[] newArray(int size)
																			{
																				return new MGuardAuthObject[size];
																			}
																		};

	// endregion

	public List<MGuardOption> getActivityRemarks()
	{
		// Returns the stored list itself, not a copy, as the other list getters also do. Changes
		// made by the caller are seen by this object and are written out by writeToParcel.
		return mActivityRemarks;
	}

	public List<MGuardOption> getAlarmRemarks()
	{
		return mAlarmRemarks;
	}

	public List<MGuardOption> getAssistanceRequests()
	{
		return mAssistanceRequests;
	}

	public List<MGuardBase> getBases()
	{
		return mBases;
	}

	public List<MGuardCar> getCars()
	{
		return mCars;
	}

	public MGuardComSetDuty getComSetDuty()
	{
		return mComSetDuty;
	}

	public List<MGuardDomain> getDomains()
	{
		return mDomains;
	}

	public String getDutyReference()
	{
		return mDutyReference;
	}

	public List<MGuardOption> getGps()
	{
		return mGps;
	}

	public String getName()
	{
		return mName;
	}

	public int getReference()
	{
		return mReference;
	}

	public List<MGuardOption> getRefusalReasons()
	{
		return mRefusalReasons;
	}

	public List<MGuardRoute> getRoutes()
	{
		return mRoutes;
	}

	public List<MGuardOption> getSafes()
	{
		return mSafes;
	}

	public String getType()
	{
		return mType;
	}

	public boolean hasComSetDuty()
	{
		// True only when a duty exists and carries a route. A duty whose getRoute returns null
		// counts as no duty, so after a true result getComSetDuty().getRoute() is not null.
		return mComSetDuty != null && mComSetDuty.getRoute() != null;
	}

	public boolean isActive()
	{
		return mActive;
	}

	public boolean isAllowHistory()
	{
		return mAllowHistory;
	}

	public boolean isAllowInfo()
	{
		return mAllowInfo;
	}

	public void setActive(boolean active)
	{
		mActive = active;
	}

	public void setActivityRemarks(List<MGuardOption> activityRemarks)
	{
		// Stores the given list without copying it; passing null leaves this field null, unlike
		// the empty default.
		mActivityRemarks = activityRemarks;
	}

	public void setAlarmRemarks(List<MGuardOption> alarmRemarks)
	{
		mAlarmRemarks = alarmRemarks;
	}

	public void setAllowHistory(boolean allowHistory)
	{
		mAllowHistory = allowHistory;
	}

	public void setAllowInfo(boolean allowInfo)
	{
		mAllowInfo = allowInfo;
	}

	public void setAssistanceRequests(List<MGuardOption> assistanceRequests)
	{
		mAssistanceRequests = assistanceRequests;
	}

	public void setBases(List<MGuardBase> bases)
	{
		mBases = bases;
	}

	public void setCars(List<MGuardCar> cars)
	{
		mCars = cars;
	}

	public void setComSetDuty(MGuardComSetDuty comSetDuty)
	{
		mComSetDuty = comSetDuty;
	}

	public void setDomains(List<MGuardDomain> domains)
	{
		mDomains = domains;
	}

	public void setDutyReference(String dutyReference)
	{
		mDutyReference = dutyReference;
	}

	public void setGps(List<MGuardOption> gps)
	{
		mGps = gps;
	}

	public void setName(String name)
	{
		mName = name;
	}

	public void setReference(int reference)
	{
		mReference = reference;
	}

	public void setRefusalReasons(List<MGuardOption> refusalReasons)
	{
		mRefusalReasons = refusalReasons;
	}

	public void setRoutes(List<MGuardRoute> routes)
	{
		mRoutes = routes;
	}

	public void setSafes(List<MGuardOption> safes)
	{
		mSafes = safes;
	}

	public void setType(String type)
	{
		mType = type;
	}
}

/*
 * Holds three option lists (domains, bases and auth objects) read from the JSON keys on the fields
 * and passed between components as a Parcelable. writeToParcel writes them after the base class's
 * data in the order domains, bases, auth objects. The Parcel constructor reads them in that same
 * order, each into a new list with its element class's loader. Reordering one side alone would put
 * one list's elements into another.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardAuthObject;
import eu.dorrivik.service2.model.MGuardBase;
import eu.dorrivik.service2.model.MGuardDomain;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetOptionsResponse extends AppRestResult
{
	private static final long SerialVersionUID = 3L;

	@SerializedName("Domains")
	@Expose
	private List<MGuardDomain> mDomains;

	@SerializedName("Bases")
	@Expose
	private List<MGuardBase> mBases;

	@SerializedName("AuthObjects")
	@Expose
	private List<MGuardAuthObject> mAuthObjects;

	/**
	 * All three lists start empty, so a JSON reply missing any key still yields non-null lists.
	 */
	public MGuardGetOptionsResponse()
	{
		mDomains = new ArrayList<MGuardDomain>();
		mBases = new ArrayList<MGuardBase>();
		mAuthObjects = new ArrayList<MGuardAuthObject>();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeList(mDomains);
		dest.writeList(mBases);
		dest.writeList(mAuthObjects);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetOptionsResponse> CREATOR = new Parcelable.Creator<MGuardGetOptionsResponse>()
	{
		public MGuardGetOptionsResponse createFromParcel(Parcel in)
		{
			return new MGuardGetOptionsResponse(in);
		}

		public MGuardGetOptionsResponse[] newArray(int size)
		{
			return new MGuardGetOptionsResponse[size];
		}
	};

	public MGuardGetOptionsResponse(Parcel in)
	{
		super(in);
		
		mDomains = new ArrayList<MGuardDomain>();
		in.readList(mDomains, MGuardDomain.class.getClassLoader());

		mBases = new ArrayList<MGuardBase>();
		in.readList(mBases, MGuardBase.class.getClassLoader());

		mAuthObjects = new ArrayList<MGuardAuthObject>();
		in.readList(mAuthObjects, MGuardAuthObject.class.getClassLoader());
	}

	/**
	 * Returns the stored list; callers share it with this response.
	 */
	public List<MGuardAuthObject> getAuthObjects()
	{
		return mAuthObjects;
	}

	public List<MGuardBase> getBases()
	{
		return mBases;
	}

	public List<MGuardDomain> getDomains()
	{
		return mDomains;
	}

	public void setAuthObjects(List<MGuardAuthObject> authObjects)
	{
		mAuthObjects = authObjects;
	}

	public void setBases(List<MGuardBase> bases)
	{
		mBases = bases;
	}

	public void setDomains(List<MGuardDomain> domains)
	{
		mDomains = domains;
	}
}

/*
 * Describes one base as read from JSON: number, name, domain number, a one-letter type code and an
 * optional limit on safes. getBaseType turns the type code into an MGuardType. The class is also
 * Parcelable, and writeToParcel and the Parcel constructor share one field order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.enums.MGuardType;

import java.io.Serializable;

public class MGuardBase implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 2L;

	@Expose
	@SerializedName("BaseNumber")
	private String		mBaseId;

	@Expose
	@SerializedName("BaseName")
	private String		mName;

	@Expose
	@SerializedName("DomainNumber")
	private String		mDomainNumber;

	@Expose
	@SerializedName("Type")
	private String		mType;

	/**
	 * Boxed so that a missing maxSafes in the JSON stays null instead of becoming 0.
	 */
	@Expose
	@SerializedName("maxSafes")
	private Integer		mMaxSafes;

	public MGuardBase()
	{}

	/**
	 * Maps the type code ignoring case: "r" or "R" gives RETAIL, and everything else gives
	 * DEFAULT, including "m", any other text, an empty string or null. For example, "x" returns
	 * DEFAULT.
	 */
	public MGuardType getBaseType()
	{
		if (mType != null && mType.length() > 0)
		{
			if (mType.equalsIgnoreCase("m"))
			{
				return MGuardType.DEFAULT;
			}
			else if (mType.equalsIgnoreCase("r"))
			{
				return MGuardType.RETAIL;
			}
			else
			{
				return MGuardType.DEFAULT;
			}
		}
		else
		{
			return MGuardType.DEFAULT;
		}
	}

	// region Parcel

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them; both must change together.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		out.writeString(mBaseId);
		out.writeString(mName);
		out.writeString(mDomainNumber);
		out.writeString(mType);
		// mMaxSafes is an Integer and may be null, so it is written as a value. After a round trip
		// through the parcel it comes back as it was, null included.
		out.writeValue(mMaxSafes);
	}

	public MGuardBase(Parcel in)
	{
		mBaseId = in.readString();
		mName = in.readString();
		mDomainNumber = in.readString();
		mType = in.readString();
		mMaxSafes = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Parcelable.Creator<MGuardBase>	CREATOR	= new Parcelable.Creator<MGuardBase>()
																{

																	public MGuardBase createFromParcel(Parcel in)
																	{
																		return new MGuardBase(in);
																	}

																	public MGuardBase[] newArray(int size)
																	{
																		return new MGuardBase[size];
																	}
																};

	// endregion

	public String getBaseId()
	{
		return mBaseId;
	}

	public String getDomainNumber()
	{
		return mDomainNumber;
	}

	public Integer getMaxSafes()
	{
		return mMaxSafes;
	}

	public String getName()
	{
		return mName;
	}

	public String getType()
	{
		return mType;
	}

	/**
	 * True when any type code is present, even one that getBaseType maps to DEFAULT. For example,
	 * "m" and "x" both return true, while null and "" return false.
	 */
	public boolean isBaseTypeEnabled()
	{
		if (mType != null && mType.length() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setBaseId(String baseId)
	{
		this.mBaseId = baseId;
	}

	public void setDomainNumber(String domainNumber)
	{
		this.mDomainNumber = domainNumber;
	}

	public void setMaxSafes(Integer maxSafes)
	{
		this.mMaxSafes = maxSafes;
	}

	public void setName(String name)
	{
		this.mName = name;
	}

	public void setType(String type)
	{
		this.mType = type;
	}

	/**
	 * Uses the base name as display text, so a base without a name shows as null.
	 */
	@Override
	public String toString()
	{
		return mName;
	}
}

/*
 * Carries a damage report for one car between JSON and Android parcels: id, license plate,
 * mileage, free text and a list of damage flags. It uses the same short keys as MGuardCar but has
 * no route or active value and no helpers that index the flags.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGuardCarDamage implements Parcelable, Serializable
{

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("I")
	private int					mId;

	@Expose
	@SerializedName("L")
	private String				mLicensePlate;

	@Expose
	@SerializedName("M")
	private int					mMileage;

	@Expose
	@SerializedName("T")
	private String				mText;

	/**
	 * Starts empty. getDamages returns this same list, so a caller that changes it changes this
	 * report.
	 */
	@Expose
	@SerializedName("Damages")
	private List<Boolean>		mDamages			= new ArrayList<Boolean>();

	public MGuardCarDamage()
	{}

	// region Parcel

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * writeToParcel and the Parcel constructor must handle the same five fields in the same order,
	 * or the reads shift onto the wrong values.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		out.writeInt(mId);
		out.writeString(mLicensePlate);
		out.writeInt(mMileage);
		out.writeString(mText);
		out.writeList(mDamages);
	}

	public MGuardCarDamage(Parcel in)
	{
		mId = in.readInt();
		mLicensePlate = in.readString();
		mMileage = in.readInt();
		mText = in.readString();
		// A fresh list is needed because readList appends to the list it is given.
		mDamages = new ArrayList<Boolean>();
		in.readList(mDamages, Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<MGuardCarDamage>	CREATOR	= new Parcelable.Creator<MGuardCarDamage>()
																	{

																		public MGuardCarDamage createFromParcel(Parcel in)
																		{
																			return new MGuardCarDamage(in);
																		}

																		public MGuardCarDamage[] newArray(int size)
																		{
																			return new MGuardCarDamage[size];
																		}
																	};

	// endregion

	public List<Boolean> getDamages()
	{
		return mDamages;
	}

	public int getId()
	{
		return mId;
	}

	public String getLicensePlate()
	{
		return mLicensePlate;
	}

	public int getMileage()
	{
		return mMileage;
	}

	public String getText()
	{
		return mText;
	}

	public void setDamages(List<Boolean> damages)
	{
		mDamages = damages;
	}

	public void setId(int id)
	{
		mId = id;
	}

	public void setLicensePlate(String licensePlate)
	{
		mLicensePlate = licensePlate;
	}

	public void setMileage(int mileage)
	{
		mMileage = mileage;
	}

	public void setText(String text)
	{
		mText = text;
	}

	/**
	 * Display text is the license plate, null if unset.
	 */
	@Override
	public String toString()
	{
		return mLicensePlate;
	}
}

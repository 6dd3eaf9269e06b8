/*
 * Records a fuel entry for one car: id, license plate, mileage and a whole number of litres. It is
 * exchanged as JSON under the keys I, L, M and F and passed between Android components as a
 * Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardCarFuel implements Parcelable, Serializable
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

	/**
	 * Stored as an int, so only whole litres are kept.
	 */
	@Expose
	@SerializedName("F")
	private int					mLitres;

	public MGuardCarFuel()
	{}

	// region Parcel

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the four fields in the order the Parcel constructor reads them. Changing one side
	 * without the other misaligns every later value.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		out.writeInt(mId);
		out.writeString(mLicensePlate);
		out.writeInt(mMileage);
		out.writeInt(mLitres);
	}

	public MGuardCarFuel(Parcel in)
	{
		mId = in.readInt();
		mLicensePlate = in.readString();
		mMileage = in.readInt();
		mLitres = in.readInt();
	}

	public static final Parcelable.Creator<MGuardCarFuel>	CREATOR	= new Parcelable.Creator<MGuardCarFuel>()
																	{

																		public MGuardCarFuel createFromParcel(Parcel in)
																		{
																			return new MGuardCarFuel(in);
																		}

																		public MGuardCarFuel[] newArray(int size)
																		{
																			return new MGuardCarFuel[size];
																		}
																	};

	// endregion

	public int getId()
	{
		return mId;
	}

	public String getLicensePlate()
	{
		return mLicensePlate;
	}

	public int getLitres()
	{
		return mLitres;
	}

	public int getMileage()
	{
		return mMileage;
	}

	public void setId(int id)
	{
		mId = id;
	}

	public void setLicensePlate(String licensePlate)
	{
		mLicensePlate = licensePlate;
	}

	public void setLitres(int litres)
	{
		mLitres = litres;
	}

	public void setMileage(int mileage)
	{
		mMileage = mileage;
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

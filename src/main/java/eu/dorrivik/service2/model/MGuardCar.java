/*
 * Holds one car as read from JSON under short keys: id, license plate, mileage, route, text, an
 * active value and a list of damage flags. It is Parcelable, with writeToParcel and the Parcel
 * constructor sharing one field order. The damage flags are positional: each named accessor passes
 * a 1-based number from Damages to getDamageIsOn or setDamage, which read or write list index
 * number minus one. Neither helper grows the list, so flags exist only for the positions the JSON
 * supplied.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGuardCar implements Parcelable, Serializable
{
	/**
	 * Damage numbers used as 1-based positions in mDamages. The highest, DAMAGE_NOT_CLEAN at 12,
	 * reads index 11, so the list needs at least 12 entries for every named accessor to reach a
	 * stored flag.
	 */
	public static class Damages
	{
		public static final int	DAMAGE_REAR_MIDDLE			= 8;

		public static final int	DAMAGE_FRONT_MIDDLE			= 2;

		public static final int	DAMAGE_FRONT_LEFT			= 1;

		public static final int	DAMAGE_REAR_LEFT			= 7;

		public static final int	DAMAGE_MIDDLE_RIGHT			= 6;

		public static final int	DAMAGE_MIDDLE_LEFT			= 4;

		public static final int	DAMAGE_REAR_RIGHT			= 9;

		public static final int	DAMAGE_FRONT_RIGHT			= 3;

		public static final int	DAMAGE_NOT_CLEAN			= 12;

		public static final int	DAMAGE_FORM_FILLED			= 11;

		public static final int	DAMAGE_INVENTORY_INCOMPLETE	= 10;
	}

	private static final long SerialVersionUID = 2L;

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
	@SerializedName("R")
	private int					mRoute;

	@Expose
	@SerializedName("T")
	private String				mText;

	/**
	 * Must not be null, because getDamageIsOn and setDamage call size() on it. It starts empty,
	 * and then every damage reads as false.
	 */
	@Expose
	@SerializedName("Damages")
	private List<Boolean>		mDamages			= new ArrayList<Boolean>();

	/**
	 * Unlike MGuardAuthObject's boolean flag, this is an int taken as it is from the JSON key A.
	 */
	@Expose
	@SerializedName("A")
	private int					mActive;

	public MGuardCar()
	{}

	// damage numbers are 1-based, the list is 0-based
	public Boolean getDamageIsOn(int damage)
	{
		// The number must be 1 or more: with 0 the size check always passes and get(-1) throws.
		// For example, with 10 flags DAMAGE_INVENTORY_INCOMPLETE (10) reads index 9, while
		// DAMAGE_NOT_CLEAN (12) falls outside the list and returns false.
		if (mDamages.size() >= damage)
		{
			return mDamages.get(damage - 1);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Changes only a position that already exists. When the list is shorter than the number, the
	 * call does nothing, so a later read of that damage still returns false.
	 */
	public void setDamage(int damage, boolean value)
	{
		if (mDamages.size() >= damage)
		{
			mDamages.set(damage - 1, value);
		}
	}

	// region Parcel

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Field order is the parcel format and must match the Parcel constructor. The damage flags go
	 * out as a list of typed Boolean values.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1)
	{
		out.writeInt(mId);
		out.writeString(mLicensePlate);
		out.writeInt(mMileage);
		out.writeInt(mRoute);
		out.writeString(mText);
		out.writeList(mDamages);
		out.writeInt(mActive);
	}

	public MGuardCar(Parcel in)
	{
		mId = in.readInt();
		mLicensePlate = in.readString();
		mMileage = in.readInt();
		mRoute = in.readInt();
		mText = in.readString();
		// readList appends, so a fresh list is set first to hold exactly the parcelled flags.
		mDamages = new ArrayList<Boolean>();
		in.readList(mDamages, Boolean.class.getClassLoader());
		mActive = in.readInt();
	}

	public static final Parcelable.Creator<MGuardCar>	CREATOR	= new Parcelable.Creator<MGuardCar>()
																{

																	public MGuardCar createFromParcel(Parcel in)
																	{
																		return new MGuardCar(in);
																	}

																	public MGuardCar[] newArray(int size)
																	{
																		return new MGuardCar[size];
																	}
																};

	// endregion

	public int getActive()
	{
		return mActive;
	}

	public Boolean getDamageFormFilled()
	{
		return getDamageIsOn(Damages.DAMAGE_FORM_FILLED);
	}

	public Boolean getDamageFrontLeft()
	{
		return getDamageIsOn(Damages.DAMAGE_FRONT_LEFT);
	}

	public Boolean getDamageFrontMiddle()
	{
		return getDamageIsOn(Damages.DAMAGE_FRONT_MIDDLE);
	}

	public Boolean getDamageFrontRight()
	{
		return getDamageIsOn(Damages.DAMAGE_FRONT_RIGHT);
	}

	public Boolean getDamageInventoryIncomplete()
	{
		return getDamageIsOn(Damages.DAMAGE_INVENTORY_INCOMPLETE);
	}

	public Boolean getDamageMiddleLeft()
	{
		return getDamageIsOn(Damages.DAMAGE_MIDDLE_LEFT);
	}

	public Boolean getDamageMiddleRight()
	{
		return getDamageIsOn(Damages.DAMAGE_MIDDLE_RIGHT);
	}

	public Boolean getDamageNotClean()
	{
		return getDamageIsOn(Damages.DAMAGE_NOT_CLEAN);
	}

	public Boolean getDamageRearLeft()
	{
		return getDamageIsOn(Damages.DAMAGE_REAR_LEFT);
	}

	public Boolean getDamageRearMiddle()
	{
		return getDamageIsOn(Damages.DAMAGE_REAR_MIDDLE);
	}

	public Boolean getDamageRearRight()
	{
		return getDamageIsOn(Damages.DAMAGE_REAR_RIGHT);
	}

	/**
	 * Returns the live list, so edits made through it change what the named damage getters report.
	 */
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

	public int getRoute()
	{
		return mRoute;
	}

	public String getText()
	{
		return mText;
	}

	public void setActive(int active)
	{
		mActive = active;
	}

	public void setDamageFormFilled(boolean on)
	{
		setDamage(Damages.DAMAGE_FORM_FILLED, on);
	}

	public void setDamageFrontLeft(boolean on)
	{
		setDamage(Damages.DAMAGE_FRONT_LEFT, on);
	}

	public void setDamageFrontMiddle(boolean on)
	{
		setDamage(Damages.DAMAGE_FRONT_MIDDLE, on);
	}

	public void setDamageFrontRight(boolean on)
	{
		setDamage(Damages.DAMAGE_FRONT_RIGHT, on);
	}

	public void setDamageInventoryIncomplete(boolean on)
	{
		setDamage(Damages.DAMAGE_INVENTORY_INCOMPLETE, on);
	}

	public void setDamageMiddleLeft(boolean on)
	{
		setDamage(Damages.DAMAGE_MIDDLE_LEFT, on);
	}

	public void setDamageMiddleRight(boolean on)
	{
		setDamage(Damages.DAMAGE_MIDDLE_RIGHT, on);
	}

	public void setDamageRearLeft(boolean on)
	{
		setDamage(Damages.DAMAGE_REAR_LEFT, on);
	}

	public void setDamageRearMiddle(boolean on)
	{
		setDamage(Damages.DAMAGE_REAR_MIDDLE, on);
	}

	public void setDamageRearRight(boolean on)
	{
		setDamage(Damages.DAMAGE_REAR_RIGHT, on);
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

	public void setRoute(int route)
	{
		mRoute = route;
	}

	public void setText(String text)
	{
		mText = text;
	}

	/**
	 * Display text is the license plate, null when none was set.
	 */
	@Override
	public String toString()
	{
		return mLicensePlate;
	}
}

package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This pairs an id with a role string. It is parcelled as two strings in fixed order: id, then
 * role.
 */
@SuppressWarnings("serial")
public class ContactRole implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Id")
	@Expose
	private String mId;

	@SerializedName("Role")
	@Expose
	private String mRole;

/**
 * No args constructor for use in serialization
 */
	public ContactRole()
	{
		super();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The order must match the constructor's reads. Swapping these lines without swapping the
		// reads would exchange id and role.
		parcel.writeString(mId);
		parcel.writeString(mRole);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactRole(Parcel parcel)
	{
		super();
		
		// Null strings written by writeString come back as null.
		mId = parcel.readString();
		mRole = parcel.readString();
	}

	/**
	 * Android finds this by reflection, so it must stay a public static field named CREATOR.
	 */
	public static final Parcelable.Creator<ContactRole> CREATOR = new Parcelable.Creator<ContactRole>() {
		@Override
		public ContactRole createFromParcel(Parcel source)
		{
			return new ContactRole(source);
		}

		@Override
		public ContactRole[] newArray(int size)
		{
			return new ContactRole[size];
		}
	};

	/**
	 * 
	 * @return The id
	 */
	public String getId()
	{
		return mId;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id)
	{
		this.mId = id;
	}

	/**
	 * 
	 * @return The role
	 */
	public String getRole()
	{
		return mRole;
	}

	/**
	 * 
	 * @param role
	 *            The role
	 */
	public void setRole(String role)
	{
		this.mRole = role;
	}

}

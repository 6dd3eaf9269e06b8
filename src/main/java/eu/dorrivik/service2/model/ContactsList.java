package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named contact list that holds its ContactListContact entries. It parcels three strings and
 * then the typed list, in that order.
 */
@SuppressWarnings("serial")
public class ContactsList implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Id")
	@Expose
	private String mId;

	@SerializedName("Name")
	@Expose
	private String mName;

	/**
	 * RotateDays is kept as a String, exactly as it arrives in JSON. No number parsing happens in
	 * this class.
	 */
	@SerializedName("RotateDays")
	@Expose
	private String mRotateDays;

	/**
	 * The list starts empty, so a list parsed from JSON without the "ContactList" key returns an
	 * empty list rather than null.
	 */
	@SerializedName("ContactList")
	@Expose
	private List<ContactListContact> mContactList = new ArrayList<ContactListContact>();

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ContactsList()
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
		parcel.writeString(mId);
		parcel.writeString(mName);
		parcel.writeString(mRotateDays);
		// writeTypedList writes no class names, so the reader must know the element type. The
		// constructor supplies ContactListContact.CREATOR for that.
		parcel.writeTypedList(mContactList);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactsList(Parcel parcel)
	{
		super();

		mId = parcel.readString();
		mName = parcel.readString();
		mRotateDays = parcel.readString();
		// This builds a new list with one ContactListContact per entry written, in the same order.
		mContactList = parcel.createTypedArrayList(ContactListContact.CREATOR);
	}

	public static final Parcelable.Creator<ContactsList> CREATOR = new Parcelable.Creator<ContactsList>() {
		@Override
		public ContactsList createFromParcel(Parcel source)
		{
			return new ContactsList(source);
		}

		@Override
		public ContactsList[] newArray(int size)
		{
			return new ContactsList[size];
		}
	};

	/**
	 * 
	 * @return The contacts
	 */
	public List<ContactListContact> getContactList()
	{
		// This returns the live list, so changes by callers show up in this object and in the next
		// parcel written.
		return mContactList;
	}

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
	 * @return The name
	 */
	public String getName()
	{
		return mName;
	}

	public String getRotateDays()
	{
		return mRotateDays;
	}

	/**
	 * 
	 * @param contactList
	 *            The contacts
	 */
	public void setContactList(List<ContactListContact> contactList)
	{
		mContactList = contactList;
	}

	/**
	 * 
	 * @param id
	 *            The id
	 */
	public void setId(String id)
	{
		mId = id;
	}

	/**
	 * 
	 * @param name
	 *            The name
	 */
	public void setName(String name)
	{
		mName = name;
	}

	public void setRotateDays(String rotateDays)
	{
		mRotateDays = rotateDays;
	}

}

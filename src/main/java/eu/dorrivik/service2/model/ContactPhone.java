package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ContactPhone adds only mContactId on top of Phone. Its parcel data is the Phone part followed by
 * that id.
 */
@SuppressWarnings("serial")
public class ContactPhone extends Phone
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("ContactId")
	@Expose
	private String mContactId;

/**
 * No args constructor for use in serialization
 * 
 */
	public ContactPhone()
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
		// The Phone fields must be written before mContactId, because the constructor first lets
		// super(parcel) consume them and only then reads the id.
		super.writeToParcel(parcel, flags);
		parcel.writeString(mContactId);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactPhone(Parcel parcel)
	{
		// Phone's parcel constructor has to read exactly what Phone.writeToParcel wrote, or
		// mContactId will be read from the wrong position.
		super(parcel);

		mContactId = parcel.readString();
	}

	/**
	 * This CREATOR hides the one in Phone, so a typed-list read through ContactPhone.CREATOR
	 * rebuilds ContactPhone instances with their contact id.
	 */
	public static final Parcelable.Creator<ContactPhone> CREATOR = new Parcelable.Creator<ContactPhone>() {
		@Override
		public ContactPhone createFromParcel(Parcel source)
		{
			return new ContactPhone(source);
		}

		@Override
		public ContactPhone[] newArray(int size)
		{
			return new ContactPhone[size];
		}
	};

	/**
	 * 
	 * @return The contactId
	 */
	public String getContactId()
	{
		return mContactId;
	}

	/**
	 * 
	 * @param contactId
	 *            The ContactId
	 */
	public void setContactId(String contactId)
	{
		this.mContactId = contactId;
	}

}

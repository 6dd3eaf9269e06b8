/*
 * Holds one member of a contact list: its type, id, names, selection flag, sort position and four
 * channel flags. Gson fills it from the JSON keys in @SerializedName, and it is copied to and from
 * an Android Parcel in one shared order. Unlike ContactListContact, the type is parcelled first
 * and the channel flags are nullable Boolean values.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ContactListMember implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Type")
	@Expose
	private Contants.CONTACT_TYPE mType;

	@SerializedName("Id")
	@Expose
	private String mId;

	@SerializedName("FirstName")
	@Expose
	private String mFirstName;

	@SerializedName("LastName")
	@Expose
	private String mLastName;

	@SerializedName("Selected")
	@Expose
	private boolean mSelected;

	/**
	 * This is a primitive int, so JSON without "Sort" leaves it 0; it goes through the parcel with
	 * writeInt and readInt.
	 */
	@SerializedName("Sort")
	@Expose
	private int mSort;

	/**
	 * These are boxed Booleans, so each flag can be true, false, or null when its key is absent.
	 */
	@SerializedName("Email")
	@Expose
	private Boolean mEmail;

	@SerializedName("Push")
	@Expose
	private Boolean mPush;

	@SerializedName("Sms")
	@Expose
	private Boolean mSms;

	@SerializedName("Voice")
	@Expose
	private Boolean mVoice;

	public ContactListMember()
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
		//Type

		int index = mType == null ? -1 : mType.ordinal();
		// The type's ordinal goes first, with -1 for null, and the Parcel constructor also reads
		// it first, so the two sequences must stay aligned.
		parcel.writeInt(index);

		parcel.writeString(mId);
		parcel.writeString(mFirstName);
		parcel.writeString(mLastName);

		parcel.writeByte((byte) (mSelected ? 0x01 : 0x00));

		parcel.writeInt(mSort);
		// writeValue keeps a null flag distinct from false.
		parcel.writeValue(mEmail);
		parcel.writeValue(mPush);
		parcel.writeValue(mSms);
		parcel.writeValue(mVoice);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactListMember(Parcel parcel)
	{
		super();

		int index = parcel.readInt();
		// The enum order must match the writer's, and an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		mType = index == -1 ? null : Contants.CONTACT_TYPE.values() [index];
		
		mId = parcel.readString();
		mFirstName = parcel.readString();
		mLastName = parcel.readString();

		mSelected = parcel.readByte() != 0x00;

		mSort = parcel.readInt();

		// readValue gives back a Boolean or null, the same three states that were written.
		mEmail = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
		mPush = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
		mSms = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
		mVoice = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<ContactListMember> CREATOR = new Parcelable.Creator<ContactListMember>() {
		@Override
		public ContactListMember createFromParcel(Parcel source)
		{
			return new ContactListMember(source);
		}

		@Override
		public ContactListMember[] newArray(int size)
		{
			return new ContactListMember[size];
		}
	};

	/**
	 * This may return null, and unboxing the result straight into a boolean then throws
	 * NullPointerException.
	 */
	public Boolean getEmail()
	{
		return mEmail;
	}

	public String getFirstName()
	{
		return mFirstName;
	}

	public String getId()
	{
		return mId;
	}

	public String getLastName()
	{
		return mLastName;
	}

	public Boolean getPush()
	{
		return mPush;
	}

	public Boolean getSms()
	{
		return mSms;
	}

	public int getSort()
	{
		return mSort;
	}

	public Contants.CONTACT_TYPE getType()
	{
		return mType;
	}

	public Boolean getVoice()
	{
		return mVoice;
	}

	public boolean isSelected()
	{
		return mSelected;
	}

	public void setEmail(Boolean email)
	{
		mEmail = email;
	}

	public void setFirstName(String firstName)
	{
		mFirstName = firstName;
	}

	public void setId(String id)
	{
		mId = id;
	}

	public void setLastName(String lastName)
	{
		mLastName = lastName;
	}

	public void setPush(Boolean push)
	{
		mPush = push;
	}

	public void setSelected(boolean selected)
	{
		mSelected = selected;
	}

	public void setSms(Boolean sms)
	{
		mSms = sms;
	}

	/**
	 * The argument becomes the sort position, which is parcelled with writeInt.
	 */
	public void setSort(int index)
	{
		mSort = index;
	}

	public void setType(Contants.CONTACT_TYPE type)
	{
		mType = type;
	}

	public void setVoice(Boolean voice)
	{
		mVoice = voice;
	}

}

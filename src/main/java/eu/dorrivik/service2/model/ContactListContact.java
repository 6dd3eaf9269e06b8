/*
 * Holds one entry of a contact list: its type, names, four channel flags, the phone and email ids
 * and values for each channel, a selection flag, a wait value and a sort position. Gson fills the
 * fields from the JSON keys named in @SerializedName, and writeToParcel and the Parcel constructor
 * copy every field to and from an Android Parcel. CREATOR joins those two halves, so the write
 * order and the read order must always change together.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ContactListContact implements Parcelable, Serializable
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

	/**
	 * The four channel flags are primitive, so a key missing from the JSON leaves the flag false.
	 */
	@SerializedName("Email")
	@Expose
	private boolean mEmail;

	@SerializedName("Push")
	@Expose
	private boolean mPush;

	@SerializedName("Sms")
	@Expose
	private boolean mSms;

	@SerializedName("Voice")
	@Expose
	private boolean mVoice;

	@SerializedName("PhoneSmsId")
	@Expose
	private String mPhoneSmsId;
	
	@SerializedName("PhoneSmsNumber")
	@Expose
	private String mPhoneSmsNumber;

	@SerializedName("PhoneVoiceId")
	@Expose
	private String mPhoneVoiceId;
	
	@SerializedName("PhoneVoiceNumber")
	@Expose
	private String mPhoneVoiceNumber;

	@SerializedName("EmailAddressId")
	@Expose
	private String mEmailAddressId;
	
	@SerializedName("EmailAddress")
	@Expose
	private String mEmailAddress;

	@SerializedName("PushEmail")
	@Expose
	private String mPushEmailAddress;
	
	@SerializedName("Selected")
	@Expose
	private boolean mSelected;

	/**
	 * This is a boxed Integer rather than an int, so a missing key stays null, and the parcel code
	 * carries that null across.
	 */
	@SerializedName("WaitUntilNextContact")
	@Expose
	private Integer mWaitUntilNextContact;

	@SerializedName("Sort")
	@Expose
	private Integer mSort;

	
	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ContactListContact()
	{
		super();
	}

	/**
	 * Zero declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The write order is the parcel format: mId goes first here, then the type, and the Parcel
		// constructor reads in this same sequence.
		parcel.writeString(mId);
		
		// The enum travels as its ordinal, with -1 for null; a type with ordinal 2 is written as 2
		// and read back as values()[2].
		int index = mType == null ? -1 : mType.ordinal();
		parcel.writeInt(index);
		parcel.writeString(mFirstName);
		parcel.writeString(mLastName);

		// Each boolean takes one byte, 1 for true and 0 for false.
		parcel.writeByte((byte) (mEmail ? 0x01 : 0x00));
		parcel.writeByte((byte) (mPush ? 0x01 : 0x00));
		parcel.writeByte((byte) (mSms ? 0x01 : 0x00));
		parcel.writeByte((byte) (mVoice ? 0x01 : 0x00));
		
		parcel.writeString(mPhoneSmsId);
		parcel.writeString(mPhoneSmsNumber);
		parcel.writeString(mPhoneVoiceId);
		parcel.writeString(mPhoneVoiceNumber);
		parcel.writeString(mEmailAddressId);
		parcel.writeString(mEmailAddress);
		parcel.writeString(mPushEmailAddress);
		
		parcel.writeByte((byte) (mSelected ? 0x01 : 0x00));

		// writeValue tags the value with its type, or writes a null tag, so a null Integer
		// survives the round trip.
		parcel.writeValue(mWaitUntilNextContact);
		parcel.writeValue(mSort);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactListContact(Parcel parcel)
	{
		super();

		// Fields must be read in exactly the order writeToParcel wrote them, or every later field
		// lands on the wrong data.
		mId = parcel.readString();

		int index = parcel.readInt();
		// The enum order must be the same on both ends, and an index outside 0 to values().length
		// - 1 throws ArrayIndexOutOfBoundsException.
		mType = index == -1 ? null : Contants.CONTACT_TYPE.values() [index];
		
		mFirstName = parcel.readString();
		mLastName = parcel.readString();

		// Any nonzero byte reads as true, which matches the 0x01 written for true.
		mEmail = parcel.readByte() != 0x00;
		mPush = parcel.readByte() != 0x00;
		mSms = parcel.readByte() != 0x00;
		mVoice = parcel.readByte() != 0x00;

		mPhoneSmsId = parcel.readString();
		mPhoneSmsNumber = parcel.readString();
		mPhoneVoiceId = parcel.readString();
		mPhoneVoiceNumber = parcel.readString();
		mEmailAddressId = parcel.readString();
		mEmailAddress = parcel.readString();
		mPushEmailAddress = parcel.readString();

		mSelected = parcel.readByte() != 0x00;

		// readValue returns null where a null tag was written and an Integer otherwise, and the
		// cast accepts either.
		mWaitUntilNextContact = (Integer)parcel.readValue(Integer.class.getClassLoader());
		mSort = (Integer)parcel.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field to rebuild objects from a Parcel; newArray makes
	 * empty arrays of the requested size.
	 */
	public static final Parcelable.Creator<ContactListContact> CREATOR = new Parcelable.Creator<ContactListContact>() {
		@Override
		public ContactListContact createFromParcel(Parcel source)
		{
			return new ContactListContact(source);
		}

		@Override
		public ContactListContact[] newArray(int size)
		{
			return new ContactListContact[size];
		}
	};

	public String getEmailAddress()
	{
		return mEmailAddress;
	}

	public String getEmailAddressId()
	{
		return mEmailAddressId;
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

	public String getPhoneSmsId()
	{
		return mPhoneSmsId;
	}
	
	public String getPhoneSmsNumber()
	{
		return mPhoneSmsNumber;
	}

	public String getPhoneVoiceId()
	{
		return mPhoneVoiceId;
	}

	public String getPhoneVoiceNumber()
	{
		return mPhoneVoiceNumber;
	}

	public String getPushEmailAddress()
	{
		return mPushEmailAddress;
	}

	public Integer getSort()
	{
		return mSort;
	}

	public Contants.CONTACT_TYPE getType()
	{
		return mType;
	}

	public Integer getWaitUntilNextContact()
	{
		return mWaitUntilNextContact;
	}

	public boolean isEmail()
	{
		return mEmail;
	}

	public boolean isPush()
	{
		return mPush;
	}

	public boolean isSelected()
	{
		return mSelected;
	}

	public boolean isSms()
	{
		return mSms;
	}

	public boolean isVoice()
	{
		return mVoice;
	}

	/**
	 * The setters store the given value with no checks, and a null string goes through the parcel
	 * as null.
	 */
	public void setEmail(boolean email)
	{
		mEmail = email;
	}

	public void setEmailAddress(String emailAddress)
	{
		mEmailAddress = emailAddress;
	}

	public void setEmailAddressId(String emailAddressId)
	{
		mEmailAddressId = emailAddressId;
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

	public void setPhoneSmsId(String phoneSmsId)
	{
		mPhoneSmsId = phoneSmsId;
	}

	public void setPhoneSmsNumber(String phoneSmsNumber)
	{
		mPhoneSmsNumber = phoneSmsNumber;
	}

	public void setPhoneVoiceId(String phoneVoiceId)
	{
		mPhoneVoiceId = phoneVoiceId;
	}

	public void setPhoneVoiceNumber(String phoneVoiceNumber)
	{
		mPhoneVoiceNumber = phoneVoiceNumber;
	}

	public void setPush(boolean push)
	{
		mPush = push;
	}

	public void setPushEmailAddress(String pushEmailAddress)
	{
		mPushEmailAddress = pushEmailAddress;
	}

	public void setSelected(boolean selected)
	{
		mSelected = selected;
	}

	public void setSms(boolean sms)
	{
		mSms = sms;
	}

	public void setSort(Integer sort)
	{
		mSort = sort;
	}

	/**
	 * A null type is allowed and is parcelled as the -1 ordinal.
	 */
	public void setType(Contants.CONTACT_TYPE type)
	{
		mType = type;
	}

	public void setVoice(boolean voice)
	{
		mVoice = voice;
	}

	public void setWaitUntilNextContact(Integer waitUntilNextContact)
	{
		mWaitUntilNextContact = waitUntilNextContact;
	}

}

/*
 * Holds one contact person: type, id, gender, name parts, two role strings, an invitation state,
 * function and relation ids and texts, lists of addresses, emails and phones, and a pin. Gson
 * fills it from the JSON keys in @SerializedName through the no-argument constructor.
 * writeToParcel and the Parcel constructor copy all fields in one shared order. The lists are
 * parcelled two ways: addresses as a typed list read back through Address.CREATOR, and emails and
 * phones as generic lists that carry type information for each element.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ContactMember implements Parcelable, Serializable
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Type")
	@Expose
	private Contants.CONTACT_TYPE mType;

	@SerializedName("Id")
	@Expose
	private String mId;

	@SerializedName("Gender")
	@Expose
	private String mGender;

	@SerializedName("FirstName")
	@Expose
	private String mFirstName;

	@SerializedName("Middle")
	@Expose
	private String mMiddleName;

	@SerializedName("Surname")
	@Expose
	private String mSurname;

	@SerializedName("LastName")
	@Expose
	private String mLastName;

	/**
	 * mRoleA is read from the "RI" key and mRoleB from "Role"; getRole and setRole work on mRoleB.
	 */
	@SerializedName("RI")
	@Expose
	private String mRoleA;

	@SerializedName("Role")
	@Expose
	private String mRoleB;

	@SerializedName("IS")
	@Expose
	private String mInvitationState;

	@SerializedName("FID")
	@Expose
	private String mFunctionId;
	
	@SerializedName("FTXT")
	@Expose
	private String mFunctionText;

	@SerializedName("RID")
	@Expose
	private String mRelationId;
	
	@SerializedName("RTXT")
	@Expose
	private String mRelationText;

	/**
	 * The lists start empty, so when Gson builds the object through the no-argument constructor
	 * and the JSON lacks the key, the list is empty rather than null.
	 */
	@SerializedName("Addresses")
	@Expose
	private List<Address> mAddresses = new ArrayList<Address>();
	
	@SerializedName("Emails")
	@Expose
	private List<Email> mEmails = new ArrayList<Email>();
	
	@SerializedName("Phones")
	@Expose
	private List<ContactPhone> mPhones = new ArrayList<ContactPhone>();


	@SerializedName("Pin")
	@Expose
	private String mPin;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ContactMember()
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
		// The type ordinal goes first, with -1 for null, then the strings in declaration order;
		// the Parcel constructor must read the same sequence.
		parcel.writeInt(index);

		parcel.writeString(mId);
		parcel.writeString(mGender);
		parcel.writeString(mFirstName);
		parcel.writeString(mMiddleName);
		parcel.writeString(mSurname);
		parcel.writeString(mLastName);
		parcel.writeString(mRoleA);
		parcel.writeString(mRoleB);
		parcel.writeString(mInvitationState);
		parcel.writeString(mFunctionId);
		parcel.writeString(mFunctionText);
		parcel.writeString(mRelationId);
		parcel.writeString(mRelationText);

		// writeTypedList writes each Address through its own writeToParcel with no type
		// information, so the reader has to name Address.CREATOR.
		parcel.writeTypedList(mAddresses);
		// writeList writes each element through writeValue with its type information, which is why
		// the reader needs a class loader.
		parcel.writeList(mEmails);
		parcel.writeList(mPhones);
		
		parcel.writeString(mPin);
	}

	/**
	 * Retrieving data from Parcel object This constructor is invoked by
	 * the method createFromParcel(Parcel source) of the object
	 * CREATOR
	 * 
	 * @param parcel
	 **/
	public ContactMember(Parcel parcel)
	{
		super();

		int index = parcel.readInt();
		// An index outside the enum's range throws ArrayIndexOutOfBoundsException, and a different
		// constant order would map to the wrong type.
		mType = index == -1 ? null : Contants.CONTACT_TYPE.values() [index];
		
		mId = parcel.readString();
		mGender = parcel.readString();
		mFirstName = parcel.readString();
		mMiddleName = parcel.readString();
		mSurname = parcel.readString();
		mLastName = parcel.readString();
		mRoleA = parcel.readString();
		mRoleB = parcel.readString();
		mInvitationState = parcel.readString();
		mFunctionId = parcel.readString();
		mFunctionText = parcel.readString();
		mRelationId = parcel.readString();
		mRelationText = parcel.readString();

		// This replaces the list made by the field initializer with a new ArrayList built through
		// Address.CREATOR.
		mAddresses = parcel.createTypedArrayList(Address.CREATOR);
		
		// readList appends to the list it is given, so a fresh list is made before each read.
		mEmails = new ArrayList<Email>();
		parcel.readList(mEmails, Email.class.getClassLoader());
		mPhones = new ArrayList<ContactPhone>();
		parcel.readList(mPhones, ContactPhone.class.getClassLoader());
		
		// The pin is read last because writeToParcel writes it last.
		mPin = parcel.readString();
	}

	/**
	 * Android looks up this static CREATOR field to rebuild a ContactMember from a Parcel;
	 * newArray makes empty arrays of the requested size.
	 */
	public static final Parcelable.Creator<ContactMember> CREATOR = new Parcelable.Creator<ContactMember>() {
		@Override
		public ContactMember createFromParcel(Parcel source)
		{
			return new ContactMember(source);
		}

		@Override
		public ContactMember[] newArray(int size)
		{
			return new ContactMember[size];
		}
	};

	/**
	 * 
	 * @return The addresses
	 */
	public List<Address> getAddresses()
	{
		// This returns the held list itself, so changes the caller makes to it change this member.
		return mAddresses;
	}

	/**
	 * 
	 * @return The emails
	 */
	public List<Email> getEmails()
	{
		return mEmails;
	}

	/**
	 * 
	 * @return The firstName
	 */
	public String getFirstName()
	{
		return mFirstName;
	}

	/**
	 * 
	 * @return The functionId
	 */
	public String getFunctionId()
	{
		return mFunctionId;
	}

	/**
	 * 
	 * @return The functionText
	 */

	public String getFunctionText()
	{
		return mFunctionText;
	}

	/**
	 * 
	 * @return The gender
	 */
	public String getGender()
	{
		return mGender;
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
	 * @return The invitationState
	 */
	public String getInvitationState()
	{
		return mInvitationState;
	}

	/**
	 * 
	 * @return The lastName
	 */
	public String getLastName()
	{
		return mLastName;
	}

	/**
	 * 
	 * @return The middleName
	 */
	public String getMiddleName()
	{
		return mMiddleName;
	}

	/**
	 * 
	 * @return The phones
	 */
	public List<ContactPhone> getPhones()
	{
		return mPhones;
	}

	/**
	 * @return The pin
	 */
	public String getPin()
	{
		return mPin;
	}
	
	/**
	 * 
	 * @return The relationId
	 */
	public String getRelationId()
	{
		return mRelationId;
	}

	/**
	 * 
	 * @return The relationText
	 */
	public String getRelationText()
	{
		return mRelationText;
	}

	/**
	 * 
	 * @return The role, same as RoleB
	 */
	public String getRole()
	{
		return mRoleB;
	}

	public String getRoleA()
	{
		return mRoleA;
	}

	public String getRoleB()
	{
		return mRoleB;
	}

	/**
	 * 
	 * @return The surname
	 */
	public String getSurname()
	{
		return mSurname;
	}

	public Contants.CONTACT_TYPE getType()
	{
		return mType;
	}

	/**
	 * 
	 * @param addresses
	 *            The addresses
	 */
	public void setAddresses(List<Address> addresses)
	{
		// This stores the caller's list itself, so later changes to that list show through this
		// member.
		mAddresses = addresses;
	}

	/**
	 * 
	 * @param emails
	 *            The emails
	 */
	public void setEmails(List<Email> emails)
	{
		mEmails = emails;
	}

	/**
	 * 
	 * @param firstName
	 *            The firstName
	 */
	public void setFirstName(String firstName)
	{
		mFirstName = firstName;
	}

	/**
	 * 
	 * @param functionId
	 *            The functionId
	 */
	public void setFunctionId(String functionId)
	{
		mFunctionId = functionId;
	}

	/**
	 * 
	 * @param functionText
	 *            The functionText
	 */
	public void setFunctionText(String functionText)
	{
		mFunctionText = functionText;
	}

	/**
	 * 
	 * @param gender
	 *            The gender
	 */
	public void setGender(String gender)
	{
		mGender = gender;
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
	 * @param invitationState
	 *            The invitationState
	 */
	public void setInvitationState(String invitationState)
	{
		mInvitationState = invitationState;
	}

	/**
	 * 
	 * @param lastName
	 *            The lastName
	 */
	public void setLastName(String lastName)
	{
		mLastName = lastName;
	}

	/**
	 * 
	 * @param middleName
	 *            The middleName
	 */
	public void setMiddleName(String middleName)
	{
		mMiddleName = middleName;
	}

	/**
	 * 
	 * @param phones
	 *            The phones
	 */
	public void setPhones(List<ContactPhone> phones)
	{
		mPhones = phones;
	}

	/**
	 * @param pin The pin
	 */
	public void setPin(String pin)
	{
		this.mPin = pin;
	}

	/**
	 * 
	 * @param relationId
	 *            The relationId
	 */
	public void setRelationId(String relationId)
	{
		mRelationId = relationId;
	}

	/**
	 * 
	 * @param relationText
	 *            The relationText
	 */
	public void setRelationText(String relationText)
	{
		mRelationText = relationText;
	}

	/**
	 * 
	 * @param role
	 *            The role
	 */
	public void setRole(String role)
	{
		// This writes mRoleB, the same field as setRoleB, so whichever of the two calls comes
		// later wins.
		mRoleB = role;
	}

	public void setRoleA(String roleA)
	{
		mRoleA = roleA;
	}

	public void setRoleB(String roleB)
	{
		mRoleB = roleB;
	}

	public void setSurname(String surname)
	{
		mSurname = surname;
	}

	/**
	 * A null type is allowed and is parcelled as -1.
	 */
	public void setType(Contants.CONTACT_TYPE type)
	{
		mType = type;
	}
}

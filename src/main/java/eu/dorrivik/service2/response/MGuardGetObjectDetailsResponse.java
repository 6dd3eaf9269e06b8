/*
 * Gathers the details for one object from the JSON keys named on each field: its activity, the
 * object itself, collective objects, routes, contact lists, contacts, two external contacts,
 * phones and form ids. It carries them across components as a Parcelable. writeToParcel appends
 * ten values after the base class's data, and the Parcel constructor reads them back one for one
 * in the same sequence. That sequence follows neither the field declarations nor the getters, so
 * an added field must go at the same spot in both. Getters and setters hand over list references
 * without copying.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactMember;
import eu.dorrivik.service2.model.ContactPhone;
import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardCollective;
import eu.dorrivik.service2.model.MGuardExternalContact;
import eu.dorrivik.service2.model.MGuardFormId;
import eu.dorrivik.service2.model.MGuardObjectVO;
import eu.dorrivik.service2.model.MGuardRoute;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetObjectDetailsResponse extends AppRestResult 
{
	private static final long SerialVersionUID = 4L;

	@SerializedName("Activity")
	@Expose
	private MGuardActivityVO mActivity;

	@SerializedName("Object")
	@Expose
	private MGuardObjectVO mObject;

	@SerializedName("CollectiveObjects")
	@Expose
	private ArrayList<MGuardCollective> mCollectiveObjects;

	@SerializedName("ContactLists")
	@Expose
	private ArrayList<ContactList> mContactLists;

	@SerializedName("Contacts")
	@Expose
	private ArrayList<ContactMember> mContacts;

	@SerializedName("ExternalARC")
	@Expose
	private MGuardExternalContact mExternalARC;

	@SerializedName("ExternalMP")
	@Expose
	private MGuardExternalContact mExternalMP;

	/**
	 * Declared as List, but setForm accepts only an ArrayList.
	 */
	@SerializedName("Form")
	@Expose
	private List<MGuardFormId> mForm;

	@SerializedName("Routes")
	@Expose
	private ArrayList<MGuardRoute> mRoutes;
	
	@SerializedName("Phones")
	@Expose
	private ArrayList<ContactPhone> mObjectPhones;


	/**
	 * Only four of the six lists get empty defaults; phones and form ids stay null until JSON or a
	 * setter supplies them, so callers of getObjectPhones and getForm must allow for null.
	 */
	public MGuardGetObjectDetailsResponse()
	{
		mCollectiveObjects = new ArrayList<MGuardCollective>();
		mRoutes = new ArrayList<MGuardRoute>();
		mContactLists = new ArrayList<ContactList>();
		mContacts = new ArrayList<ContactMember>();
	}

	/**
	 * Zero: the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeParcelable(mActivity, flags);

		dest.writeParcelable(mObject, flags);

		// Routes are written right after collective objects even though the field is declared near
		// the end; the constructor below mirrors this.
		dest.writeList(mCollectiveObjects);

		dest.writeList(mRoutes);

		dest.writeList(mContactLists);

		dest.writeList(mContacts);

		// Both external contacts are written as single Parcelables, ARC before MP; swapping them
		// here without swapping the reads would exchange the two on the receiving side.
		dest.writeParcelable(mExternalARC, flags);

		dest.writeParcelable(mExternalMP, flags);

		dest.writeList(mObjectPhones);

		dest.writeList(mForm);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetObjectDetailsResponse> CREATOR = new Parcelable.Creator<MGuardGetObjectDetailsResponse>()
	{
		public MGuardGetObjectDetailsResponse createFromParcel(Parcel in)
		{
			return new MGuardGetObjectDetailsResponse(in);
		}

		public MGuardGetObjectDetailsResponse[] newArray(int size)
		{
			return new MGuardGetObjectDetailsResponse[size];
		}
	};

	public MGuardGetObjectDetailsResponse(Parcel in)
	{
		super(in);
		
		// Each single value is read with its own class's loader; a value written as null comes
		// back null.
		mActivity = in.readParcelable(MGuardActivityVO.class.getClassLoader());

		mObject = in.readParcelable(MGuardObjectVO.class.getClassLoader());

		mCollectiveObjects = new ArrayList<MGuardCollective>();
		in.readList(mCollectiveObjects, MGuardCollective.class.getClassLoader());

		mRoutes = new ArrayList<MGuardRoute>();
		in.readList(mRoutes, MGuardRoute.class.getClassLoader());

		mContactLists = new ArrayList<ContactList>();
		in.readList(mContactLists, ContactList.class.getClassLoader());

		mContacts = new ArrayList<ContactMember>();
		in.readList(mContacts, ContactMember.class.getClassLoader());

		mExternalARC = in.readParcelable(MGuardExternalContact.class.getClassLoader());

		mExternalMP = in.readParcelable(MGuardExternalContact.class.getClassLoader());

		// After a parcel round trip, phones and form ids are non-null lists, unlike a freshly
		// constructed instance where they start null.
		mObjectPhones = new ArrayList<ContactPhone>();
		in.readList(mObjectPhones, ContactPhone.class.getClassLoader());

		mForm = new ArrayList<MGuardFormId>();
		in.readList(mForm, MGuardFormId.class.getClassLoader());
	}

	public MGuardActivityVO getActivity()
	{
		return mActivity;
	}

	public ArrayList<MGuardCollective> getCollectiveObjects()
	{
		return mCollectiveObjects;
	}

	public ArrayList<ContactList> getContactLists()
	{
		return mContactLists;
	}

	public ArrayList<ContactMember> getContacts()
	{
		return mContacts;
	}

	public MGuardExternalContact getExternalARC()
	{
		return mExternalARC;
	}

	public MGuardExternalContact getExternalMP()
	{
		return mExternalMP;
	}

	public List<MGuardFormId> getForm()
	{
		return mForm;
	}

	public MGuardObjectVO getObject()
	{
		return mObject;
	}

	public ArrayList<ContactPhone> getObjectPhones()
	{
		return mObjectPhones;
	}

	public ArrayList<MGuardRoute> getRoutes()
	{
		return mRoutes;
	}

	public void setActivity(MGuardActivityVO activity)
	{
		mActivity = activity;
	}

	public void setCollectiveObjects(ArrayList<MGuardCollective> collectiveObjects)
	{
		mCollectiveObjects = collectiveObjects;
	}

	public void setContactLists(ArrayList<ContactList> contactLists)
	{
		mContactLists = contactLists;
	}

	public void setContacts(ArrayList<ContactMember> contacts)
	{
		mContacts = contacts;
	}

	public void setExternalARC(MGuardExternalContact externalARC)
	{
		mExternalARC = externalARC;
	}

	public void setExternalMP(MGuardExternalContact externalMP)
	{
		mExternalMP = externalMP;
	}

	public void setForm(ArrayList<MGuardFormId> form)
	{
		mForm = form;
	}

	public void setObject(MGuardObjectVO object)
	{
		mObject = object;
	}

	public void setObjectPhones(ArrayList<ContactPhone> objectPhones)
	{
		mObjectPhones = objectPhones;
	}


	public void setRoutes(ArrayList<MGuardRoute> routes)
	{
		mRoutes = routes;
	}

}

/*
 * Bundles everything known about one activity into a single model: the activity itself, the object
 * it concerns, contact lists and members, two external contacts, and the object's phone numbers.
 * Gson maps each field from the JSON key in its @SerializedName. writeToParcel and the Parcel
 * constructor move the same seven fields across Android Parcels. The getters and setters hand out
 * and replace the field instances directly, so a list returned by a getter is the live list held
 * here.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MGuardCollective implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("Activity")
	private MGuardCollectiveActivity mActivity;
	@Expose
	@SerializedName("Object")
	private MGuardCollectiveObject mObject;
	/**
	 * Starts empty, so an instance made by the no-arg constructor, which Gson uses, has a list
	 * even when the JSON lacks ContactLists. mObjectPhones has no such default and stays null
	 * until it is set or read from a Parcel.
	 */
	@Expose
	@SerializedName("ContactLists")
	private ArrayList<ContactList> mContactLists = new ArrayList<ContactList>();
	@Expose
	@SerializedName("Contacts")
	private ArrayList<ContactMember> mContacts = new ArrayList<ContactMember>();
	@Expose
	@SerializedName("ExternalARC")
	private MGuardExternalContact mExternalARC;
	@Expose
	@SerializedName("ExternalMP")
	private MGuardExternalContact mExternalMP;
	@Expose
	@SerializedName("Phones")
	private ArrayList<ContactPhone> mObjectPhones;

	public MGuardCollective() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the seven fields in a fixed order that the Parcel constructor reads back one for one.
	 * Parcel data carries no field names, so adding, removing or reordering a field here needs the
	 * same change there, or later fields are read from the wrong bytes. Nested objects go through
	 * writeParcelable, which also records a null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mActivity, flags);
		dest.writeParcelable(mObject, flags);
		dest.writeList(mContactLists);
		dest.writeList(mContacts);
		dest.writeParcelable(mExternalARC, flags);
		dest.writeParcelable(mExternalMP, flags);
		dest.writeList(mObjectPhones);
	}

	public static final Parcelable.Creator<MGuardCollective> CREATOR = new Parcelable.Creator<MGuardCollective>() {
		@Override
		public MGuardCollective createFromParcel(Parcel source) {
			return new MGuardCollective(source);
		}

		@Override
		public MGuardCollective[] newArray(int size) {
			return new MGuardCollective[size];
		}
	};

	/**
	 * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. Each
	 * list is created fresh and filled by readList, so a list written as null comes back empty
	 * rather than null. The class loaders let the nested Parcelable types be found.
	 */
	public MGuardCollective(Parcel in) {
		mActivity = in.readParcelable(MGuardCollectiveActivity.class.getClassLoader());
		mObject = in.readParcelable(MGuardCollectiveObject.class.getClassLoader());
		mContactLists = new ArrayList<ContactList>();
		in.readList(mContactLists, ContactList.class.getClassLoader());
		mContacts = new ArrayList<ContactMember>();
		in.readList(mContacts, ContactMember.class.getClassLoader());
		mExternalARC = in.readParcelable(MGuardExternalContact.class.getClassLoader());
		mExternalMP = in.readParcelable(MGuardExternalContact.class.getClassLoader());
		mObjectPhones = new ArrayList<ContactPhone>();
		in.readList(mObjectPhones, ContactPhone.class.getClassLoader());

	}

	public MGuardCollectiveActivity getActivity() {
		return mActivity;
	}

	public ArrayList<ContactList> getContactLists() {
		return mContactLists;
	}

	public ArrayList<ContactMember> getContacts() {
		return mContacts;
	}

	public MGuardExternalContact getExternalARC() {
		return mExternalARC;
	}

	public MGuardExternalContact getExternalMP() {
		return mExternalMP;
	}

	public MGuardCollectiveObject getObject() {
		return mObject;
	}

	public ArrayList<ContactPhone> getObjectPhones() {
		return mObjectPhones;
	}

	public void setActivity(final MGuardCollectiveActivity mActivity) {
		this.mActivity = mActivity;
	}

	public void setContactLists(final ArrayList<ContactList> mContactLists) {
		this.mContactLists = mContactLists;
	}

	public void setContacts(final ArrayList<ContactMember> mContacts) {
		this.mContacts = mContacts;
	}

	public void setExternalARC(final MGuardExternalContact mExternalARC) {
		this.mExternalARC = mExternalARC;
	}

	public void setExternalMP(final MGuardExternalContact mExternalMP) {
		this.mExternalMP = mExternalMP;
	}

	public void setObject(final MGuardCollectiveObject mObject) {
		this.mObject = mObject;
	}

	public void setObjectPhones(final ArrayList<ContactPhone> mObjectPhones) {
		this.mObjectPhones = mObjectPhones;
	}
}

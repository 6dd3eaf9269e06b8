/*
 * Carries the contact lists and contact members of one reply, mapped by Gson from "ContactLists"
 * and "Contacts", and parcels them after the base result fields. Both lists start empty in the
 * no-arg constructor, so the getters return a list even when the reply omits a key.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactList;
import eu.dorrivik.service2.model.ContactMember;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactListsWithOptionsResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("ContactLists")
	@Expose
	private List<ContactList> mContactLists;

	@SerializedName("Contacts")
	@Expose
	private List<ContactMember> mContacts;


	public GetObjectContactListsWithOptionsResponse() {
		mContactLists = new ArrayList<ContactList>();
		mContacts = new ArrayList<ContactMember>();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// writeTypedList writes no class name per item, so the reader must use the element type's
		// own CREATOR, and the two lists must be read back in this same order.
		parcel.writeTypedList(mContactLists);
		parcel.writeTypedList(mContacts);
	}

	public GetObjectContactListsWithOptionsResponse(Parcel parcel) {
		super(parcel);
		// createTypedArrayList yields null when the written list was null, so a list nulled
		// through a setter stays null after the round trip.
		mContactLists = parcel.createTypedArrayList(ContactList.CREATOR);
		mContacts = parcel.createTypedArrayList(ContactMember.CREATOR);
	}
	
	public static final Parcelable.Creator<GetObjectContactListsWithOptionsResponse> CREATOR = new Parcelable.Creator<GetObjectContactListsWithOptionsResponse>() {
		public GetObjectContactListsWithOptionsResponse createFromParcel(Parcel in) {
			return new GetObjectContactListsWithOptionsResponse(in);
		}

		public GetObjectContactListsWithOptionsResponse[] newArray(int size) {
			return new GetObjectContactListsWithOptionsResponse[size];
		}
	};

	public List<ContactList> getContactLists() {
		return mContactLists;
	}

	public List<ContactMember> getContacts() {
		return mContacts;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setContactLists(List<ContactList> mContactLists) {
		this.mContactLists = mContactLists;
	}

	public void setContacts(List<ContactMember> mContacts) {
		this.mContacts = mContacts;
	}
}

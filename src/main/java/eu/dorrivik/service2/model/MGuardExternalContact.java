/*
 * Holds an outside contact's name, reference and list of phones, the type MGuardCollective uses
 * for both its ExternalARC and ExternalMP entries. Gson fills it from the Name, Reference and
 * Phones keys. The Parcel methods copy the two strings, then the list, in matching order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MGuardExternalContact implements Parcelable, Serializable {
	private static final long SerialVersionUID = 2L;

	@Expose
	@SerializedName("Name")
	private String mName;
	@Expose
	@SerializedName("Reference")
	private String mReference;

	@Expose
	@SerializedName("Phones")
	private ArrayList<ContactPhone> mPhones = new ArrayList<ContactPhone>();

	public MGuardExternalContact() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mName);
		dest.writeString(mReference);
		dest.writeList(mPhones);
	}

	public static final Parcelable.Creator<MGuardExternalContact> CREATOR = new Parcelable.Creator<MGuardExternalContact>() {
		@Override
		public MGuardExternalContact createFromParcel(Parcel source) {
			return new MGuardExternalContact(source);
		}

		@Override
		public MGuardExternalContact[] newArray(int size) {
			return new MGuardExternalContact[size];
		}
	};

	/**
	 * Reads name, reference, then phones. The phone list is recreated and filled by readList, so
	 * it is never null after parceling, even when a null list was written.
	 */
	public MGuardExternalContact(Parcel in) {
		mName = in.readString();
		mReference = in.readString();
		mPhones = new ArrayList<ContactPhone>();
		in.readList(mPhones, ContactPhone.class.getClassLoader());
	}

	public String getName() {
		return mName;
	}

	public ArrayList<ContactPhone> getPhones() {
		return mPhones;
	}

	public String getReference() {
		return mReference;
	}

	public void setName(final String mName) {
		this.mName = mName;
	}

	public void setPhones(final ArrayList<ContactPhone> mPhones) {
		this.mPhones = mPhones;
	}

	public void setReference(final String mReference) {
		this.mReference = mReference;
	}
}

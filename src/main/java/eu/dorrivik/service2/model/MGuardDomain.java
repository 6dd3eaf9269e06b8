/*
 * Holds a domain's name and number, which Gson maps from DomainName and DomainNumber and which are
 * copied across Parcels. toString returns just the name, so anything that renders the object as
 * text shows the name alone.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardDomain implements Parcelable, Serializable {
	private static final long SerialVersionUID = 2L;

	@Expose
	@SerializedName("DomainName")
	private String mDomainName;
	@Expose
	@SerializedName("DomainNumber")
	private String mDomainNumber;

	public MGuardDomain() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the number before the name, the reverse of the field order. The Parcel constructor
	 * reads in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mDomainNumber);
		dest.writeString(mDomainName);
	}

	public static final Parcelable.Creator<MGuardDomain> CREATOR = new Parcelable.Creator<MGuardDomain>() {
		@Override
		public MGuardDomain createFromParcel(Parcel source) {
			return new MGuardDomain(source);
		}

		@Override
		public MGuardDomain[] newArray(int size) {
			return new MGuardDomain[size];
		}
	};

	public MGuardDomain(Parcel in) {
		mDomainNumber = in.readString();
		mDomainName = in.readString();
	}

	public String getDomainName() {
		return mDomainName;
	}

	public String getDomainNumber() {
		return mDomainNumber;
	}

	public void setDomainName(final String mDomainName) {
		this.mDomainName = mDomainName;
	}

	public void setDomainNumber(final String mDomainNumber) {
		this.mDomainNumber = mDomainNumber;
	}

	/**
	 * Returns null when no name is set.
	 */
	@Override
	public String toString() {
		return mDomainName;
	}
}

/*
 * Describes a monitored object: its number, client number, names, postal address, email and
 * coordinates, plus lists of option codes and instructions. Every field maps to a short JSON key
 * through @SerializedName for Gson. writeToParcel and the Parcel constructor copy all fields
 * across Android Parcels in one shared order. Coordinates are held as strings, not parsed numbers,
 * so any numeric use needs a conversion by the caller.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MGuardCollectiveObject implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("O")
	private String mObjectNum;
	@Expose
	@SerializedName("C")
	private String mClientNumber;
	@Expose
	@SerializedName("N")
	private String mName;
	@Expose
	@SerializedName("ON")
	private String mObjectName;
	@Expose
	@SerializedName("A")
	private String mAddress;
	@Expose
	@SerializedName("CN")
	private String mCity;
	@Expose
	@SerializedName("Z")
	private String mZipCode;
	@Expose
	@SerializedName("Email")
	private String mEmailAddress;
	@Expose
	@SerializedName("LA")
	private String mLatitude;
	@Expose
	@SerializedName("LO")
	private String mLongitude;
	/**
	 * Public and preset to an empty list, so code can read it directly and a JSON payload without
	 * CD still yields a list. setCodes replaces the instance rather than copying into it.
	 */
	@Expose
	@SerializedName("CD")
	public ArrayList<MGuardOption> mCodes = new ArrayList<MGuardOption>();
	@Expose
	@SerializedName("IS")
	public ArrayList<MGuardInstructionVO> mInstructions = new ArrayList<MGuardInstructionVO>();

	public MGuardCollectiveObject() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ten strings, then two lists, in the order the Parcel constructor reads them. Parcel
	 * data carries no field names, so a change to one order without the other shifts every later
	 * value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mObjectNum);
		dest.writeString(mClientNumber);
		dest.writeString(mName);
		dest.writeString(mObjectName);
		dest.writeString(mAddress);
		dest.writeString(mCity);
		dest.writeString(mZipCode);
		dest.writeString(mEmailAddress);
		dest.writeString(mLatitude);
		dest.writeString(mLongitude);
		dest.writeList(mCodes);
		dest.writeList(mInstructions);
	}

	public static final Parcelable.Creator<MGuardCollectiveObject> CREATOR = new Parcelable.Creator<MGuardCollectiveObject>() {
		@Override
		public MGuardCollectiveObject createFromParcel(Parcel source) {
			return new MGuardCollectiveObject(source);
		}

		@Override
		public MGuardCollectiveObject[] newArray(int size) {
			return new MGuardCollectiveObject[size];
		}
	};

	/**
	 * Reads back in writeToParcel's order. Both lists are rebuilt and filled by readList with
	 * their element class loaders, so a list parceled as null arrives empty.
	 */
	public MGuardCollectiveObject(Parcel in) {
		mObjectNum = in.readString();
		mClientNumber = in.readString();
		mName = in.readString();
		mObjectName = in.readString();
		mAddress = in.readString();
		mCity = in.readString();
		mZipCode = in.readString();
		mEmailAddress = in.readString();
		mLatitude = in.readString();
		mLongitude = in.readString();
		mCodes = new ArrayList<MGuardOption>();
		in.readList(mCodes, MGuardOption.class.getClassLoader());
		mInstructions = new ArrayList<MGuardInstructionVO>();
		in.readList(mInstructions, MGuardInstructionVO.class.getClassLoader());
	}

	public String getAddress() {
		return mAddress;
	}

	public String getCity() {
		return mCity;
	}

	public String getClientNumber() {
		return mClientNumber;
	}

	public ArrayList<MGuardOption> getCodes() {
		return mCodes;
	}

	public String getEmailAddress() {
		return mEmailAddress;
	}

	/**
	 * Returns the live list, so changes made by the caller show up in this object and in anything
	 * later parceled from it.
	 */
	public ArrayList<MGuardInstructionVO> getInstructions() {
		return mInstructions;
	}

	public String getLatitude() {
		return mLatitude;
	}

	public String getLongitude() {
		return mLongitude;
	}

	public String getName() {
		return mName;
	}

	public String getObjectName() {
		return mObjectName;
	}

	public String getObjectNum() {
		return mObjectNum;
	}

	public String getZipCode() {
		return mZipCode;
	}

	public void setAddress(final String mAddress) {
		this.mAddress = mAddress;
	}

	public void setClientNumber(final String mClientNumber) {
		this.mClientNumber = mClientNumber;
	}

	public void setCodes(final ArrayList<MGuardOption> mCodes) {
		this.mCodes = mCodes;
	}

	public void setEmailAddress(final String mEmailAddress) {
		this.mEmailAddress = mEmailAddress;
	}

	public void setInstructions(final ArrayList<MGuardInstructionVO> mInstructions) {
		this.mInstructions = mInstructions;
	}

	public void setLatitude(final String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public void setLongitude(final String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public void setName(final String mName) {
		this.mName = mName;
	}

	public void setObjectName(final String mObjectName) {
		this.mObjectName = mObjectName;
	}

	public void setObjectNum(final String mObjectNum) {
		this.mObjectNum = mObjectNum;
	}

	public void setZipCode(final String mZipCode) {
		this.mZipCode = mZipCode;
	}

	/**
	 * The only setter for mCity, whose value getCity returns.
	 */
	public void setmCity(final String mCity) {
		this.mCity = mCity;
	}
}

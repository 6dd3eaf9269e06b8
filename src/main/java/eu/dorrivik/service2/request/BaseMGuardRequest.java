/*
 * Extends BaseRequest with a ComSet string, an Offline flag, a CTime creation-time string and a
 * Position, each mapped to JSON by Gson. The Parcel holds the BaseRequest fields first and then
 * these four in order, and subclasses append their own fields after them. The Parcel constructor
 * must read back in the same sequence.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;

public class BaseMGuardRequest extends BaseRequest {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("ComSet")
	private String mComSet;

	@Expose
	@SerializedName("Offline")
	private boolean mIsOffline;

	@Expose
	@SerializedName("CTime")
	private String mCreationTime;

	@Expose
	@SerializedName("Position")
	private Position mPosition;

	public BaseMGuardRequest() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields go first because the Parcel constructor calls super(source) before
		// reading the fields of this class.
		super.writeToParcel(dest, flags);
		dest.writeString(mComSet);
		// The boolean is stored as one byte, 1 or 0, and read back as true when the byte is not
		// zero.
		dest.writeByte((byte) (mIsOffline ? 1 : 0));
		dest.writeString(mCreationTime);
		dest.writeParcelable(mPosition, flags);
	}

	public BaseMGuardRequest(Parcel source) {
		super(source);
		mComSet = source.readString();
		mIsOffline = source.readByte() != 0;
		mCreationTime = source.readString();
		// The Position class loader lets the Parcel create the Position instance; a null position
		// written by writeParcelable reads back as null.
		mPosition = source.readParcelable(Position.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<BaseMGuardRequest> CREATOR = new Parcelable.Creator<BaseMGuardRequest>() {
		public BaseMGuardRequest createFromParcel(Parcel source) {
			return new BaseMGuardRequest(source);
		}

		public BaseMGuardRequest[] newArray(int size) {
			return new BaseMGuardRequest[size];
		}
	};

	public String getComSet() {
		return mComSet;
	}

	public void setComSet(String comSet) {
		this.mComSet = comSet;
	}

	public boolean isIsOffline() {
		return mIsOffline;
	}

	public void setIsOffline(boolean isOffline) {
		this.mIsOffline = isOffline;
	}

	public String getCreationTime() {
		return mCreationTime;
	}

	public void setCreationTime(String creationTime) {
		this.mCreationTime = creationTime;
	}

	public Position getPosition() {
		return mPosition;
	}

	public void setPosition(Position position) {
		this.mPosition = position;
	}
}

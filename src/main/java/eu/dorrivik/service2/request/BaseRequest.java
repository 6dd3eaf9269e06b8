/*
 * Common base for requests, holding an auth type, an auth reference and a reference, mapped to
 * JSON keys by Gson and passed as a Parcelable. Subclasses call super.writeToParcel first and
 * super(source) first, so these three strings always lead the Parcel and come before any subclass
 * fields.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 * Base request object
 * 
 */
public class BaseRequest implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("AuthType")
	private String mAuthType;

	@Expose
	@SerializedName("AuthRef")
	private String mAuthRef;

	@Expose
	@SerializedName("Reference")
	private String mReference;

	public BaseRequest() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is auth type, auth ref, reference, and the Parcel constructor reads in the same
	 * order.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mAuthType);
		out.writeString(mAuthRef);
		out.writeString(mReference);
	}

	/**
	 * Builds only plain BaseRequest objects, so each subclass declares its own CREATOR to rebuild
	 * its own type.
	 */
	public static final Parcelable.Creator<BaseRequest> CREATOR = new Parcelable.Creator<BaseRequest>() {

		@Override
		public BaseRequest createFromParcel(Parcel source) {
			return new BaseRequest(source);
		}

		@Override
		public BaseRequest[] newArray(int size) {
			return new BaseRequest[size];
		}
	};

	public BaseRequest(Parcel parcel) {
		this.mAuthType = parcel.readString();
		this.mAuthRef = parcel.readString();
		this.mReference = parcel.readString();
	}

	public String getAuthRef() {
		return mAuthRef;
	}

	public void setAuthRef(String authRef) {
		this.mAuthRef = authRef;
	}

	public String getAuthType() {
		return mAuthType;
	}

	public void setAuthType(String authType) {
		this.mAuthType = authType;
	}

	public String getReference() {
		return mReference;
	}

	public void setReference(String reference) {
		this.mReference = reference;
	}
}

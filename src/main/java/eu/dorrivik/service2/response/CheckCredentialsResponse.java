/*
 * Response to a credential check, carrying one validity flag on top of the AppRestResult fields
 * and parceling it after them.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCredentialsResponse extends AppRestResult implements Parcelable {

	private static final long SerialVersionUID = 1L;

	/**
	 * The JSON key is mHasValidCredentails as written; a body without it leaves the flag false.
	 */
	@Expose @SerializedName("mHasValidCredentails")
	private boolean mValid;

	public CheckCredentialsResponse() {
		super();
	}	
	
	
	// G E T T E R / S E T T E R
	public boolean hasValidCredentails() {
		return mValid;
	}

	public void setHasValidCredentails(boolean pValid) {
		this.mValid = pValid;
	}


	
// PARCELABLE
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after all superclass fields as a byte of 1 or 0; the Parcel constructor reads it
		// back in that position, and any nonzero byte means true.
		dest.writeByte((byte) (mValid ? 1 : 0));
	}
	
	public static final Creator<CheckCredentialsResponse> CREATOR = new Creator<CheckCredentialsResponse>() {
		public CheckCredentialsResponse createFromParcel(Parcel source) {
			return new CheckCredentialsResponse(source);
		}

		public CheckCredentialsResponse[] newArray(int size) {
			return new CheckCredentialsResponse[size];
		}
	};

	public CheckCredentialsResponse(Parcel in) {
		super(in);
		mValid = in.readByte() != 0;
	}



	@Override
	public int describeContents() {
		return 0;
	}

}

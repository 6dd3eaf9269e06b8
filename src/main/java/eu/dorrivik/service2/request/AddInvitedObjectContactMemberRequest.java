/*
 * Carries a single invitation token, sent under the JSON key "InvitationToken", and can be passed
 * as a Parcelable. It does not extend BaseRequest, so it has no auth or reference fields. The
 * Parcel holds only the token string.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddInvitedObjectContactMemberRequest implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("InvitationToken")
	private String mInvitationToken;

	public AddInvitedObjectContactMemberRequest() {
	}

	/**
	 * Reads the token string that writeToParcel writes; a null token is written and read back as
	 * null.
	 */
	public AddInvitedObjectContactMemberRequest(Parcel source) {
		mInvitationToken = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mInvitationToken);
	}

	/**
	 * Used by Android to rebuild this request from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<AddInvitedObjectContactMemberRequest> CREATOR = new Parcelable.Creator<AddInvitedObjectContactMemberRequest>() {
		public AddInvitedObjectContactMemberRequest createFromParcel(Parcel source) {
			return new AddInvitedObjectContactMemberRequest(source);
		}

		public AddInvitedObjectContactMemberRequest[] newArray(int size) {
			return new AddInvitedObjectContactMemberRequest[size];
		}
	};

	public String getInvitationToken() {
		return mInvitationToken;
	}

	public void setInvitationToken(String invitationToken) {
		this.mInvitationToken = invitationToken;
	}
}

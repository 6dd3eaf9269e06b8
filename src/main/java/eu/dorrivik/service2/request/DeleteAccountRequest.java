/*
 * Holds a password and a captcha, sent under the JSON keys "Password" and "Captcha", and can be
 * passed as a Parcelable. It does not extend BaseRequest. The Parcel holds the password first and
 * then the captcha.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteAccountRequest implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("Password")
	private String mPassword;

	@Expose
	@SerializedName("Captcha")
	private String mCaptcha;

	public DeleteAccountRequest() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		// The password must come before the captcha because the Parcel constructor reads them in
		// that order.
		dest.writeString(mPassword);
		dest.writeString(mCaptcha);
	}

	/**
	 * Reads the two strings in the same order writeToParcel wrote them.
	 */
	public DeleteAccountRequest(Parcel sources) {
		mPassword = sources.readString();
		mCaptcha = sources.readString();
	}

	public static final Parcelable.Creator<DeleteAccountRequest> CREATOR = new Parcelable.Creator<DeleteAccountRequest>() {

		@Override
		public DeleteAccountRequest createFromParcel(Parcel source) {
			return new DeleteAccountRequest(source);
		}

		@Override
		public DeleteAccountRequest[] newArray(int size) {
			return new DeleteAccountRequest[size];
		}
	};

	public String getCaptcha() {
		return mCaptcha;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setCaptcha(String captcha) {
		this.mCaptcha = captcha;
	}

	public void setPassword(String password) {
		this.mPassword = password;
	}
}

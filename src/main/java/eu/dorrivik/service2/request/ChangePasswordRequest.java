/*
 * Holds the old password, the new password and a captcha, sent under the JSON keys "OldPassword",
 * "NewPassword" and "Captcha", and can be passed as a Parcelable. It does not extend BaseRequest,
 * so it carries no auth or reference fields. The Parcel holds the three strings in that order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordRequest implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("OldPassword")
	private String mOldPassword;

	@Expose
	@SerializedName("NewPassword")
	private String mNewPassword;

	@Expose
	@SerializedName("Captcha")
	private String mCaptcha;

	public ChangePasswordRequest() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the old password, then the new password, then the captcha; the Parcel constructor
	 * depends on this order.
	 */
	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		dest.writeString(mOldPassword);
		dest.writeString(mNewPassword);
		dest.writeString(mCaptcha);
	}

	/**
	 * Reads the strings in the order writeToParcel writes them, so reordering one side alone would
	 * swap the passwords.
	 */
	public ChangePasswordRequest(Parcel sources) {
		mOldPassword = sources.readString();
		mNewPassword = sources.readString();
		mCaptcha = sources.readString();
	}

	/**
	 * Used by Android to rebuild this request from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<ChangePasswordRequest> CREATOR = new Parcelable.Creator<ChangePasswordRequest>() {

		@Override
		public ChangePasswordRequest createFromParcel(Parcel source) {
			return new ChangePasswordRequest(source);
		}

		@Override
		public ChangePasswordRequest[] newArray(int size) {
			return new ChangePasswordRequest[size];
		}
	};

	public String getCaptcha() {
		return mCaptcha;
	}

	public String getNewPassword() {
		return mNewPassword;
	}

	public String getOldPassword() {
		return mOldPassword;
	}

	public void setCaptcha(String captcha) {
		this.mCaptcha = captcha;
	}

	public void setNewPassword(String newPassword) {
		this.mNewPassword = newPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.mOldPassword = oldPassword;
	}
}

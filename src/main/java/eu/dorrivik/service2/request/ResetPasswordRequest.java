/*
 * Holds an email and a captcha string as one request. Gson sends them under Email and Captcha, and
 * they pass through a Parcel as two strings, email first.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPasswordRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Email")
    private String mEmail;
    @Expose
    @SerializedName("Captcha")
    private String mCaptcha;


    /**
     * Leaves both fields null until setEmail and setCaptcha are called.
     */
    public ResetPasswordRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        // The Parcel constructor reads email then captcha, so the two writes must keep this order.
        aDest.writeString(mEmail);
        aDest.writeString(mCaptcha);
    }

    public ResetPasswordRequest(Parcel in) {
        mEmail = in.readString();
        mCaptcha = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild the request; newArray returns an
     * array of null entries.
     */
    public static final Parcelable.Creator<ResetPasswordRequest> CREATOR = new Parcelable.Creator<ResetPasswordRequest>() {

        @Override
        public ResetPasswordRequest createFromParcel(Parcel aParcel) {
            return new ResetPasswordRequest(aParcel);
        }

        @Override
        public ResetPasswordRequest[] newArray(int size) {
            return new ResetPasswordRequest[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors, which fits two plain strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the mCaptcha
     */
    public String getCaptcha() {
        return mCaptcha;
    }

    /**
     * @return the mEmail
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * @param aCaptcha the mCaptcha to set
     */
    public void setCaptcha(String aCaptcha) {
        mCaptcha = aCaptcha;
    }

    /**
     * @param aEmail the mEmail to set
     */
    public void setEmail(String aEmail) {
        mEmail = aEmail;
    }
}

/*
 * Holds email, password and captcha strings as one request. Gson sends them as JSON under Email,
 * Password and Captcha, and they pass through a Parcel as three strings in that order. The
 * no-argument constructor leaves all three null until the setters are called.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Email")
    private String mEmail;
    @Expose
    @SerializedName("Password")
    private String mPassword;
    @Expose
    @SerializedName("Captcha")
    private String mCaptcha;


    public RegisterRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        // The Parcel constructor reads these three strings in this same order; swapping the first
        // two lines here alone would put the password into mEmail.
        aDest.writeString(mEmail);
        aDest.writeString(mPassword);
        aDest.writeString(mCaptcha);
    }

    public RegisterRequest(Parcel in) {
        mEmail = in.readString();
        mPassword = in.readString();
        mCaptcha = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds a RegisterRequest from a
     * Parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RegisterRequest> CREATOR = new Parcelable.Creator<RegisterRequest>() {

        @Override
        public RegisterRequest createFromParcel(Parcel aParcel) {
            return new RegisterRequest(aParcel);
        }

        @Override
        public RegisterRequest[] newArray(int size) {
            return new RegisterRequest[size];
        }
    };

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
     * @return the mPassword
     */
    public String getPassword() {
        // Returns the password exactly as set, with no change.
        return mPassword;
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

    /**
     * @param aPassword the mPassword to set
     */
    public void setPassword(String aPassword) {
        mPassword = aPassword;
    }
}

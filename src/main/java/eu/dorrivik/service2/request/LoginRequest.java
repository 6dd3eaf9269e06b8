/*
 * Holds login credentials (email, password, captcha), a ComSet string and an Info object for the
 * login call, exposed to Gson under the JSON keys shown. It implements Parcelable and Serializable
 * directly rather than extending a base request, so nothing precedes its own fields in a parcel.
 * The Info is built from a Context at construction, while the Parcel constructor restores it from
 * the parcel instead.
 */
package eu.dorrivik.service2.request;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Info;

import java.io.Serializable;

/** Object: Login */
public class LoginRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;    
    
    public static final Parcelable.Creator<LoginRequest> CREATOR = new Parcelable.Creator<LoginRequest>() {

        @Override
        public LoginRequest createFromParcel(Parcel source) {
            return new LoginRequest(source);
        }

        @Override
        public LoginRequest[] newArray(int size) {
            return new LoginRequest[size];
        }
    };
    
    @Expose
    @SerializedName("Info")
    private Info mInfo;

    @Expose
    @SerializedName("Email")
    private String mEmail;
    
    @Expose
    @SerializedName("Password")
    private String mPassword;

    @Expose
    @SerializedName("Captcha")
    private String mCaptcha;

    @Expose
    @SerializedName("ComSet")
    private String mComSet;
    
    /**
     * Only the Info is filled here; email, password, captcha and ComSet stay null until set.
     */
    public LoginRequest(Context pContext) {
        this.mInfo = new Info(pContext);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order (email, password, captcha, info, ComSet) differs from the field
        // declaration order, and the Parcel constructor must follow this order, not the
        // declarations.
        dest.writeString(this.mEmail);
        dest.writeString(this.mPassword);
        dest.writeString(this.mCaptcha);
        dest.writeParcelable(this.mInfo, flags);
        dest.writeString(this.mComSet);
    }

    public LoginRequest(Parcel in) {
        this.mEmail = in.readString();
        this.mPassword = in.readString();
        this.mCaptcha = in.readString();
        // Info's class loader is passed so the Parcel can find the Info class when unmarshalling;
        // a null Info written by writeParcelable comes back as null.
        this.mInfo = in.readParcelable(Info.class.getClassLoader());
        this.mComSet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same value as getCaptcha.
     */
    public String getCaptch() {
        return mCaptcha;
    }

    public String getCaptcha() {
        return mCaptcha;
    }

    public String getComSet() {
        return mComSet;
    }
    
    public String getEmail() {
        return mEmail;
    }
    
    public Info getInfo() {
        return mInfo;
    }
    
    public String getPassword() {
        return mPassword;
    }

    public void setCaptcha(String pCaptcha) {
        this.mCaptcha = pCaptcha;
    }

    public void setComSet(String pComSet) {
        this.mComSet = pComSet;
    }

    public void setEmail(String pEmail) {
        this.mEmail = pEmail;
    }

    public void setInfo(Info pInfo) {
        this.mInfo = pInfo;
    }

    public void setPassword(String pPassword) {
        this.mPassword = pPassword;
    }
}

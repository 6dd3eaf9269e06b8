/*
 * Request body with six strings: an auth type, an auth reference, a reference, and an external
 * service type, user and password. Gson maps them to JSON keys, and the last three keys carry an
 * ES prefix. The object can also travel through an Android Parcel, where writeToParcel and the
 * Parcel constructor handle the six strings in field declaration order. Callers use the
 * no-argument constructor plus the setters.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetObjectExternalServiceRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Android finds this field by name; it hands each parcel to the Parcel constructor.
     */
    public static final Creator<SetObjectExternalServiceRequest> CREATOR = new Creator<SetObjectExternalServiceRequest>() {
        @Override
        public SetObjectExternalServiceRequest createFromParcel(Parcel in) {
            return new SetObjectExternalServiceRequest(in);
        }

        @Override
        public SetObjectExternalServiceRequest[] newArray(int size) {
            return new SetObjectExternalServiceRequest[size];
        }
    };

    @SerializedName("AuthType")
    @Expose
    private String mAuthType;

    @SerializedName("AuthRef")
    @Expose
    private String mAuthRef;

    @SerializedName("Reference")
    @Expose
    private String mReference;

    /**
     * Field names drop the ES prefix that the JSON keys keep; for example, mType is sent as
     * "ESType".
     */
    @SerializedName("ESType")
    @Expose
    private String mType;

    @SerializedName("ESUser")
    @Expose
    private String mUser;

    @SerializedName("ESPassword")
    @Expose
    private String mPassword;

    /**
     * Leaves all six fields null until they are set.
     */
    public SetObjectExternalServiceRequest() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is AuthType, AuthRef, Reference, ESType, ESUser, ESPassword, and the
        // constructor reads the same sequence. All six values are strings, so an order mismatch
        // would not fail; it would put values into the wrong fields.
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        dest.writeString(mType);
        dest.writeString(mUser);
        dest.writeString(mPassword);
    }

    public SetObjectExternalServiceRequest(Parcel in) {
        // Each readString returns the next string written, or null where null was written.
        this.mAuthType = in.readString();
        this.mAuthRef = in.readString();
       this.mReference =  in.readString();
       this.mType =  in.readString();
       this.mUser =  in.readString();
       this.mPassword  = in.readString();
    }

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getReference() {
        return mReference;
    }

    public String getType() {
        return mType;
    }

    public String getUser() {
        return mUser;
    }

    public void setAuthRef(String mAuthRef) {
        this.mAuthRef = mAuthRef;
    }

    public void setAuthType(String mAuthType) {
        this.mAuthType = mAuthType;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setReference(String mReference) {
        this.mReference = mReference;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setUser(String mUser) {
        this.mUser = mUser;
    }
}

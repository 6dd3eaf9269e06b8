/*
 * Request body holding five strings (an auth type, an auth reference, a reference, and an external
 * user name and password). Gson maps them to JSON under the @SerializedName keys, and Android can
 * pass the object between components as a Parcel. Callers build it with the no-argument
 * constructor and the setters. The CREATOR rebuilds it from a Parcel through the Parcel
 * constructor, which must read the fields in the order writeToParcel wrote them.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveCameraManagerAccountRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Android finds this static field by name when unparceling. createFromParcel hands the parcel
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SaveCameraManagerAccountRequest> CREATOR = new Creator<SaveCameraManagerAccountRequest>() {
        @Override
        public SaveCameraManagerAccountRequest createFromParcel(Parcel in) {
            return new SaveCameraManagerAccountRequest(in);
        }

        @Override
        public SaveCameraManagerAccountRequest[] newArray(int size) {
            return new SaveCameraManagerAccountRequest[size];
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

    @SerializedName("ExternalUser")
    @Expose
    private String mExternalUser;

    @SerializedName("ExternalPassword")
    @Expose
    private String mExternalPassword;

    /**
     * Leaves all five fields null until their setters run.
     */
    public SaveCameraManagerAccountRequest() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is AuthType, Reference, AuthRef, user, password, so Reference comes
        // before AuthRef here, unlike in the field declarations. The Parcel constructor reads in
        // this same order, so reordering only one side would swap those two values without any
        // error.
        dest.writeString(mAuthType);
        dest.writeString(mReference);
        dest.writeString(mAuthRef);
        dest.writeString(mExternalUser);
        dest.writeString(mExternalPassword);
    }

    public SaveCameraManagerAccountRequest (Parcel in) {
        // Reads the five strings in the order writeToParcel wrote them; a null that was written
        // comes back as null.
        this.mAuthType = in.readString();
        this.mReference = in.readString();
        this.mAuthRef = in.readString();
        this.mExternalUser = in.readString();
        this.mExternalPassword = in.readString();
    }

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public String getExternalPassword() {
        return mExternalPassword;
    }

    public String getExternalUser() {
        return mExternalUser;
    }

    public String getReference() {
        return mReference;
    }

    public void setAuthRef(String mAuthRef) {
        this.mAuthRef = mAuthRef;
    }

    public void setAuthType(String mAuthType) {
        this.mAuthType = mAuthType;
    }

    public void setExternalPassword(String mExternalPassword) {
        this.mExternalPassword = mExternalPassword;
    }

    public void setExternalUser(String mExternalUser) {
        this.mExternalUser = mExternalUser;
    }

    public void setReference(String mReference) {
        this.mReference = mReference;
    }
}

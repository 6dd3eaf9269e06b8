/*
 * Request that reuses the Phone model's fields and adds auth type, auth reference and reference
 * strings, so one object carries both the phone data and these strings. Gson serializes the
 * inherited Phone fields together with the three keys declared here. The CREATOR sends unparceling
 * through the Parcel constructor of this class.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Phone;

/**
 * Extends Phone and parcels the phone fields first, then the three auth and reference fields
 * declared here.
 */
public class SetObjectContactPhoneRequest extends Phone {

    private static final long SerialVersionUID = 1L;

    /**
     * Declared on this subclass so that unparceling produces a SetObjectContactPhoneRequest with
     * its extra strings, rather than only the Phone part.
     */
    public static final Creator<SetObjectContactPhoneRequest> CREATOR = new Creator<SetObjectContactPhoneRequest>() {
        @Override
        public SetObjectContactPhoneRequest createFromParcel(Parcel in) {
            return new SetObjectContactPhoneRequest(in);
        }

        @Override
        public SetObjectContactPhoneRequest[] newArray(int size) {
            return new SetObjectContactPhoneRequest[size];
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
     * The three strings stay null until their setters run; Phone's no-argument constructor sets up
     * the inherited part.
     */
    public SetObjectContactPhoneRequest () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back the phone fields, then these three in the same order.
        super.writeToParcel(dest, flags);
        // A null string is written as null and read back as null by the constructor.
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
    }

    /**
     * Reads the phone fields, then AuthType, AuthRef, Reference, matching writeToParcel.
     */
    public SetObjectContactPhoneRequest (Parcel in) {
        super(in);
        this.mAuthType = in.readString();
        this.mAuthRef = in.readString();
        this.mReference = in.readString();
    }

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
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

    public void setReference(String mReference) {
        this.mReference = mReference;
    }
}

/*
 * Holds four strings, AuthType, AuthRef, Reference and a type, as one request that Gson turns into
 * JSON and Android passes through a Parcel. The type goes into JSON under the key ESType, not
 * under the field's own name. The parcel carries the four strings in the order AuthType, AuthRef,
 * Reference, type.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemoveObjectExternalServiceRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthType")
    private String mAuthType;
    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;
    @Expose
    @SerializedName("Reference")
    private String mReference;
    /**
     * Serialized as ESType, so the JSON uses that key while the Java side calls it type.
     */
    @Expose
    @SerializedName("ESType")
    private String mType;


    public RemoveObjectExternalServiceRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        // Same order as the Parcel constructor reads; null strings are kept as null.
        aDest.writeString(mAuthType);
        aDest.writeString(mAuthRef);
        aDest.writeString(mReference);
        aDest.writeString(mType);
    }

    /**
     * Reads in write order; a fifth field would need a matching write and read at the same
     * position in both methods.
     */
    public RemoveObjectExternalServiceRequest(Parcel in) {
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mReference = in.readString();
        mType = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild the request from a Parcel; newArray gives
     * an array of nulls.
     */
    public static final Creator<RemoveObjectExternalServiceRequest> CREATOR = new Creator<RemoveObjectExternalServiceRequest>() {

        @Override
        public RemoveObjectExternalServiceRequest createFromParcel(Parcel aParcel) {
            return new RemoveObjectExternalServiceRequest(aParcel);
        }

        @Override
        public RemoveObjectExternalServiceRequest[] newArray(int size) {
            return new RemoveObjectExternalServiceRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the authRef
     */
    public String getAuthRef() {
        return mAuthRef;
    }

    /**
     * @return the authType
     */
    public String getAuthType() {
        return mAuthType;
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return mReference;
    }

    /**
     * @return the mType
     */
    public String getType() {
        return mType;
    }

    /**
     * @param aAuthRef the authRef to set
     */
    public void setAuthRef(String aAuthRef) {
        mAuthRef = aAuthRef;
    }

    /**
     * @param aAuthType the authType to set
     */
    public void setAuthType(String aAuthType) {
        mAuthType = aAuthType;
    }

    /**
     * @param aReference the reference to set
     */
    public void setReference(String aReference) {
        mReference = aReference;
    }

    /**
     * @param aType the mType to set
     */
    public void setType(String aType) {
        mType = aType;
    }
}

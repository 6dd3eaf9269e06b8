/*
 * Holds six strings, the AuthType, AuthRef, Reference, Action, AlaNum and ObjNum values, as one
 * request. It has no base request part and implements Parcelable and Serializable itself. Gson
 * maps each field to the key in its SerializedName. The parcel carries the strings in an order
 * that differs from the field declarations, so writeToParcel and the Parcel constructor must be
 * changed together.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MguardLiteObjectActionRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;
    @Expose
    @SerializedName("AuthType")
    private String mAuthType;
    @Expose
    @SerializedName("Reference")
    private String mReference;
    @Expose
    @SerializedName("Action")
    private String mAction;
    @Expose
    @SerializedName("AlaNum")
    private String mAlaNum;
    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;


    public MguardLiteObjectActionRequest() {
        super();
    }

    /**
     * Writes AuthType, Reference, AuthRef, Action, AlaNum, ObjNum in that order. The flags are not
     * needed because every field is a plain string, and null strings are written as null.
     */
    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        aDest.writeString(mAuthType);
        aDest.writeString(mReference);
        aDest.writeString(mAuthRef);
        aDest.writeString(mAction);
        aDest.writeString(mAlaNum);
        aDest.writeString(mObjNum);
    }

    /**
     * Reads the six strings back in exactly the order writeToParcel wrote them; reading mAuthRef
     * before mReference, for example, would swap the two values.
     */
    public MguardLiteObjectActionRequest(Parcel in) {
        mAuthType = in.readString();
        mReference = in.readString();
        mAuthRef = in.readString();
        mAction = in.readString();
        mAlaNum = in.readString();
        mObjNum = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild the object from a Parcel, so it
     * must keep this name and stay public.
     */
    public static final Creator<MguardLiteObjectActionRequest> CREATOR = new Creator<MguardLiteObjectActionRequest>() {

        @Override
        public MguardLiteObjectActionRequest createFromParcel(Parcel aParcel) {
            return new MguardLiteObjectActionRequest(aParcel);
        }

        @Override
        public MguardLiteObjectActionRequest[] newArray(int size) {
            return new MguardLiteObjectActionRequest[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the mAction
     */
    public String getAction() {
        return mAction;
    }

    /**
     * @return the mAlaNum
     */
    public String getAlaNum() {
        return mAlaNum;
    }

    /**
     * @return the mAuthRef
     */
    public String getAuthRef() {
        return mAuthRef;
    }

    /**
     * @return the mAuthType
     */
    public String getAuthType() {
        return mAuthType;
    }

    /**
     * @return the mObjNum
     */
    public String getObjNum() {
        return mObjNum;
    }

    /**
     * @return the mReference
     */
    public String getReference() {
        return mReference;
    }

    /**
     * @param aAction the mAction to set
     */
    public void setAction(String aAction) {
        mAction = aAction;
    }

    /**
     * @param aAlaNum the mAlaNum to set
     */
    public void setAlaNum(String aAlaNum) {
        mAlaNum = aAlaNum;
    }

    /**
     * @param aAuthRef the mAuthRef to set
     */
    public void setAuthRef(String aAuthRef) {
        mAuthRef = aAuthRef;
    }

    /**
     * @param aAuthType the mAuthType to set
     */
    public void setAuthType(String aAuthType) {
        mAuthType = aAuthType;
    }

    /**
     * @param aObjNum the mObjNum to set
     */
    public void setObjNum(String aObjNum) {
        mObjNum = aObjNum;
    }

    /**
     * @param aReference the mReference to set
     */
    public void setReference(String aReference) {
        mReference = aReference;
    }
}

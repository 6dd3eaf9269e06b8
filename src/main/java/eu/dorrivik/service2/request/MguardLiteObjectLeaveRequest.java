package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Standalone request sent when leaving an object; fields go to JSON under their SerializedName
 * keys.
 */
public class MguardLiteObjectLeaveRequest implements Parcelable, Serializable {
    /**
     * Not the serialVersionUID that Java serialization uses, so it has no effect.
     */
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;
    @Expose
    @SerializedName("Form")
    private String mForm;
    @Expose
    @SerializedName("AuthType")
    private String mAuthType;
    @Expose
    @SerializedName("Reference")
    private String mReference;
    @Expose
    @SerializedName("AlaNum")
    private String mAlaNum;
    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;
    @Expose
    @SerializedName("ActivNum")
    private String mActivNum;


    public MguardLiteObjectLeaveRequest() {
        super();
    }

    /**
     * mForm is written last and read last, so it is kept when the object is passed through a Parcel.
     */
    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        // Written in this order: AuthType, Reference, AuthRef, AlaNum, ObjNum, ActivNum, Form.
        aDest.writeString(mAuthType);
        aDest.writeString(mReference);
        aDest.writeString(mAuthRef);
        aDest.writeString(mAlaNum);
        aDest.writeString(mObjNum);
        aDest.writeString(mActivNum);
        aDest.writeString(mForm);
    }

    /**
     * Must read exactly the seven strings written above, in the same order; adding a field means
     * changing both methods.
     */
    public MguardLiteObjectLeaveRequest(Parcel in) {
        mAuthType = in.readString();
        mReference = in.readString();
        mAuthRef = in.readString();
        mAlaNum = in.readString();
        mObjNum = in.readString();
        mActivNum = in.readString();
        mForm = in.readString();
    }

    /**
     * Android finds this CREATOR by name through reflection, so it must stay public static final.
     */
    public static final Creator<MguardLiteObjectLeaveRequest> CREATOR = new Creator<MguardLiteObjectLeaveRequest>() {

        @Override
        public MguardLiteObjectLeaveRequest createFromParcel(Parcel aParcel) {
            return new MguardLiteObjectLeaveRequest(aParcel);
        }

        @Override
        public MguardLiteObjectLeaveRequest[] newArray(int size) {
            return new MguardLiteObjectLeaveRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the activNum
     */
    public String getActivNum() {
        return mActivNum;
    }

    /**
     * @return the alaNum
     */
    public String getAlaNum() {
        return mAlaNum;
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
     * @return the form
     */
    public String getForm() {
        return mForm;
    }

    /**
     * @return the objNum
     */
    public String getObjNum() {
        return mObjNum;
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return mReference;
    }

    /**
     * @param aActivNum the activNum to set
     */
    public void setActivNum(String aActivNum) {
        mActivNum = aActivNum;
    }

    /**
     * @param aAlaNum the alaNum to set
     */
    public void setAlaNum(String aAlaNum) {
        mAlaNum = aAlaNum;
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
     * @param aForm the form to set
     */
    public void setForm(String aForm) {
        mForm = aForm;
    }

    /**
     * @param aObjNum the objNum to set
     */
    public void setObjNum(String aObjNum) {
        mObjNum = aObjNum;
    }

    /**
     * @param aReference the reference to set
     */
    public void setReference(String aReference) {
        mReference = aReference;
    }
}

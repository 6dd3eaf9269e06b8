/*
 * Holds the data for registering a push identifier: mobile type, device name, app type, a ComSet
 * value and the identifier itself. The no-argument constructor fills in the mobile type and device
 * model. Callers set the other three before the request is sent as JSON or passed through a
 * Parcel. The parcel holds all five strings in one fixed order that writeToParcel and the Parcel
 * constructor share.
 */
package eu.dorrivik.service2.request;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterPushIdentifierRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("MobileType")
    private String mMobileType;
    @Expose
    @SerializedName("DeviceName")
    private String mDeviceName;
    @Expose
    @SerializedName("AppType")
    private String mAppType;
    @Expose
    @SerializedName("ComSet")
    private String mComSet;
    @Expose
    @SerializedName("PushIdentifier")
    private String mPushIdentifier;


    public RegisterPushIdentifierRequest() {
        super();

        // Fixed value for every request built this way; setMobileType can still replace it.
        mMobileType = "Android";
        // Build.MODEL is the end-user model name the system reports for this device.
        mDeviceName = Build.MODEL;
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        // The order here is AppType, ComSet, DeviceName, MobileType, PushIdentifier, which does
        // not follow the field declarations.
        aDest.writeString(mAppType);
        aDest.writeString(mComSet);
        aDest.writeString(mDeviceName);
        aDest.writeString(mMobileType);
        aDest.writeString(mPushIdentifier);
    }

    /**
     * Does not preset mobile type or device name; both come only from the parcel, so the values
     * written are kept even when the receiving side runs on another model.
     */
    public RegisterPushIdentifierRequest(Parcel in) {
        mAppType = in.readString();
        mComSet = in.readString();
        mDeviceName = in.readString();
        mMobileType = in.readString();
        mPushIdentifier = in.readString();
    }

    public static final Creator<RegisterPushIdentifierRequest> CREATOR = new Creator<RegisterPushIdentifierRequest>() {

        @Override
        public RegisterPushIdentifierRequest createFromParcel(Parcel aParcel) {
            return new RegisterPushIdentifierRequest(aParcel);
        }

        @Override
        public RegisterPushIdentifierRequest[] newArray(int size) {
            return new RegisterPushIdentifierRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the mAppType
     */
    public String getAppType() {
        return mAppType;
    }

    /**
     * @return the mComSet
     */
    public String getComSet() {
        return mComSet;
    }

    /**
     * @return the mDeviceName
     */
    public String getDeviceName() {
        return mDeviceName;
    }

    /**
     * @return the mMobileType
     */
    public String getMobileType() {
        return mMobileType;
    }

    /**
     * @return the mPushIdentifier
     */
    public String getPushIdentifier() {
        // Null on a request from the no-argument constructor until setPushIdentifier is called.
        return mPushIdentifier;
    }

    /**
     * @param aAppType the mAppType to set
     */
    public void setAppType(String aAppType) {
        mAppType = aAppType;
    }

    /**
     * @param aComSet the mComSet to set
     */
    public void setComSet(String aComSet) {
        mComSet = aComSet;
    }

    /**
     * @param aDeviceName the mDeviceName to set
     */
    public void setDeviceName(String aDeviceName) {
        mDeviceName = aDeviceName;
    }

    /**
     * @param aMobileType the mMobileType to set
     */
    public void setMobileType(String aMobileType) {
        mMobileType = aMobileType;
    }

    /**
     * @param aPushIdentifier the mPushIdentifier to set
     */
    public void setPushIdentifier(String aPushIdentifier) {
        mPushIdentifier = aPushIdentifier;
    }
}

/*
 * Holds a reduced record of a guarded object: client, address, coordinates, e-mail, option codes
 * and instructions. Gson maps it from JSON through the short keys in @SerializedName, and Android
 * components pass it around as a Parcelable. A Parcel stores values without names, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order. copyValues
 * merges this object into another by overwriting only the fields that are set here.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An object with a lite set of properties. */
public class MGuardLiteObjectVO implements Parcelable, Serializable {

    /**
     * Gson reads and writes this field under the JSON key "C", and every field below follows the
     * same pattern with its own short key. Renaming a Java field leaves the JSON unchanged, but
     * changing a key changes the mapping.
     */
    @Expose
    @SerializedName("C")
    private String mClientNumber;

    @Expose
    @SerializedName("N")
    private String mClientName;

    @Expose
    @SerializedName("O")
    private String mObjectRef;

    @Expose
    @SerializedName("ON")
    private String mObjectName;

    @Expose
    @SerializedName("A")
    private String mAddress;

    @Expose
    @SerializedName("Z")
    private String mZipcode;

    @Expose
    @SerializedName("CN")
    private String mCity;

    /**
     * Latitude and longitude are kept as the raw strings from the JSON, and no numeric parsing
     * happens in this class.
     */
    @Expose
    @SerializedName("LA")
    private String mLatitude;

    @Expose
    @SerializedName("LO")
    private String mLongitude;


    @Expose
    @SerializedName("N1")
    private String mAddressName1;

    @Expose
    @SerializedName("N2")
    private String mAddressName2;

    @Expose
    @SerializedName("N3")
    private String mAddressName3;

    /**
     * The two lists are public as well as having accessors, so callers can replace them directly.
     * After a Gson read they stay null if the JSON has no "CD" or "IS" key.
     */
    @Expose
    @SerializedName("CD")
    public List<MGuardOption> mCodes;

    @Expose
    @SerializedName("IS")
    public List<MGuardInstructionVO> mInstructions;

    @Expose
    @SerializedName("Email")
    private String mEmail;

    /**
     * Gson can build instances through this no-arg constructor, and every field stays null until a
     * matching key is read.
     */
    public MGuardLiteObjectVO() {

    }

    public String getAddress() {
        return mAddress;
    }

    public String getAddressName1() {
        return mAddressName1;
    }

    public String getAddressName2() {
        return mAddressName2;
    }

    public String getAddressName3() {
        return mAddressName3;
    }

    public String getCity() {
        return mCity;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientNumber() {
        return mClientNumber;
    }

    public List<MGuardOption> getCodes() {
        return mCodes;
    }

    public String getEmail() {
        return mEmail;
    }

    public List<MGuardInstructionVO> getInstructions() {
        return mInstructions;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public String getObjectRef() {
        return mObjectRef;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setAddressName1(String mAddressName1) {
        this.mAddressName1 = mAddressName1;
    }

    public void setAddressName2(String mAddressName2) {
        this.mAddressName2 = mAddressName2;
    }

    public void setAddressName3(String mAddressName3) {
        this.mAddressName3 = mAddressName3;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public void setClientName(String mClientName) {
        this.mClientName = mClientName;
    }

    public void setClientNumber(String mClientNumber) {
        this.mClientNumber = mClientNumber;
    }

    public void setCodes(List<MGuardOption> mCodes) {
        this.mCodes = mCodes;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setInstructions(List<MGuardInstructionVO> mInstructions) {
        this.mInstructions = mInstructions;
    }

    public void setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setObjectName(String mObjectName) {
        this.mObjectName = mObjectName;
    }

    public void setObjectRef(String mObjectRef) {
        this.mObjectRef = mObjectRef;
    }

    public void setZipcode(String mZipcode) {
        this.mZipcode = mZipcode;
    }

    //==================================================================================================
    // Parcelable implementation
    //==================================================================================================

    // Serialization stuff
    private static final long SerialVersionUID = 1L;

    /**
     * Parcel looks up this field by the name CREATOR to rebuild objects. createFromParcel hands
     * off to the Parcel constructor, and newArray allocates arrays of this type.
     */
    public static final Creator<MGuardLiteObjectVO> CREATOR = new Creator<MGuardLiteObjectVO>() {
        public MGuardLiteObjectVO createFromParcel(Parcel in) {
            return new MGuardLiteObjectVO(in);
        }

        public MGuardLiteObjectVO[] newArray(int size) {
            return new MGuardLiteObjectVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a nameless sequence of twelve strings, then the two lists, then the e-mail. The
     * Parcel constructor must read it back in exactly this order and with the same types, or every
     * later field shifts.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mClientNumber);
        out.writeString(mClientName);
        out.writeString(mObjectRef);
        out.writeString(mObjectName);
        out.writeString(mAddress);
        out.writeString(mZipcode);
        out.writeString(mCity);
        out.writeString(mLatitude);
        out.writeString(mLongitude);
        out.writeString(mAddressName1);
        out.writeString(mAddressName2);
        out.writeString(mAddressName3);
        out.writeList(mCodes);
        out.writeList(mInstructions);
        out.writeString(mEmail);
    }

    /**
     * Mirrors writeToParcel field for field. Latitude and longitude come before the three address
     * names here, unlike MGuardObjectVO, so the two classes' parcel layouts are not
     * interchangeable.
     */
    public MGuardLiteObjectVO(Parcel in) {
        mClientNumber = in.readString();
        mClientName = in.readString();
        mObjectRef = in.readString();
        mObjectName = in.readString();
        mAddress = in.readString();
        mZipcode = in.readString();
        mCity = in.readString();
        mLatitude = in.readString();
        mLongitude = in.readString();
        mAddressName1 = in.readString();
        mAddressName2 = in.readString();
        mAddressName3 = in.readString();
        // Each list is created fresh before readList fills it, so an unparcelled object always has
        // non-null, possibly empty, lists. The class loader lets Parcel resolve the element
        // classes.
        mCodes = new ArrayList<>();
        in.readList(mCodes, MGuardOption.class.getClassLoader());
        mInstructions = new ArrayList<>();
        in.readList(mInstructions, MGuardInstructionVO.class.getClassLoader());
        mEmail = in.readString();
    }

    /**
     * Copies every non-null field of this object into target and leaves target's own value
     * wherever this one is null. For example, if only mCity and mEmail are set here, target keeps
     * its client, address and lists and gets just the new city and e-mail. Empty strings and empty
     * lists count as set and do overwrite. Lists are assigned by reference, so afterwards both
     * objects share the same list instances.
     */
    public void copyValues(MGuardLiteObjectVO target) {
        if (mClientNumber != null) {
            target.mClientNumber = mClientNumber;
        }
        if (mClientName != null) {
            target.mClientName = mClientName;
        }
        if (mObjectRef != null) {
            target.mObjectRef = mObjectRef;
        }
        if (mObjectName != null) {
            target.mObjectName = mObjectName;
        }
        if (mAddress != null) {
            target.mAddress = mAddress;
        }
        if (mZipcode != null) {
            target.mZipcode = mZipcode;
        }
        if (mCity != null) {
            target.mCity = mCity;
        }
        if (mLatitude != null) {
            target.mLatitude = mLatitude;
        }
        if (mLongitude != null) {
            target.mLongitude = mLongitude;
        }
        if (mAddressName1 != null) {
            target.mAddressName1 = mAddressName1;
        }
        if (mAddressName2 != null) {
            target.mAddressName2 = mAddressName2;
        }
        if (mAddressName3 != null) {
            target.mAddressName3 = mAddressName3;
        }
        if (mCodes != null) {
            target.mCodes = mCodes;
        }
        if (mInstructions != null) {
            target.mInstructions = mInstructions;
        }
        if (mEmail != null) {
            target.mEmail = mEmail;
        }
    }
}

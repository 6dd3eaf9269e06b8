/*
 * Describes a key with a name, a description, two optional Boolean flags and safe reference
 * strings, read from short JSON keys and passed between Android components as a Parcelable. The
 * flags are boxed Boolean, so they can be null after JSON parsing, while the parcel form flattens
 * each one to a single byte. The writer and the Parcel constructor rely on the same field order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardKey implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Boxed, so a missing "A" key can leave it null, and callers reading getAvailableWithDuty must
     * allow for null.
     */
    @Expose
    @SerializedName("A")
    private Boolean mAvailableWithDuty;
    @Expose
    @SerializedName("N")
    private String mName;
    @Expose
    @SerializedName("D")
    private String mDescription;
    @Expose
    @SerializedName("M")
    private Boolean mMandatory;
    /**
     * mSafe, mSafeNumber and mSafeDescription are three separate strings ("S", "SN", "SD"), and no
     * link between them is checked here.
     */
    @Expose
    @SerializedName("S")
    private String mSafe;
    @Expose
    @SerializedName("SN")
    private String mSafeNumber;
    @Expose
    @SerializedName("SD")
    private String mSafeDescription;

    public MGuardKey() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both Boolean flags are written as a single byte, 1 or 0; a null mAvailableWithDuty or
     * mMandatory is written as 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(Boolean.TRUE.equals(mAvailableWithDuty) ? (byte) 1 : (byte) 0);
        parcel.writeString(mName);
        parcel.writeString(mDescription);
        parcel.writeByte(Boolean.TRUE.equals(mMandatory) ? (byte) 1 : (byte) 0);
        parcel.writeString(mSafe);
        parcel.writeString(mSafeNumber);
        parcel.writeString(mSafeDescription);
    }

    /**
     * The read order matches writeToParcel: a flag byte, the name, the description, a flag byte,
     * then the three safe strings. Each flag reads back as true for any non-zero byte and false
     * otherwise. A null flag, written as 0, therefore returns as Boolean.FALSE rather than null,
     * so a round trip can change getMandatory() from null to false.
     */
    public MGuardKey(Parcel in) {
        mAvailableWithDuty = in.readByte() != 0;
        mName = in.readString();
        mDescription = in.readString();
        mMandatory = in.readByte() != 0;
        mSafe = in.readString();
        mSafeNumber = in.readString();
        mSafeDescription = in.readString();
    }

    public static final Creator<MGuardKey> CREATOR = new Creator<MGuardKey>() {

        @Override
        public MGuardKey createFromParcel(Parcel in) {
            return new MGuardKey(in);
        }

        @Override
        public MGuardKey[] newArray(int size) {
            return new MGuardKey[size];
        }
    };

    public Boolean getAvailableWithDuty() {
        return mAvailableWithDuty;
    }

    public String getDescription() {
        return mDescription;
    }

    public Boolean getMandatory() {
        return mMandatory;
    }

    public String getName() {
        return mName;
    }

    public String getSafe() {
        return mSafe;
    }

    public String getSafeDescription() {
        return mSafeDescription;
    }

    public String getSafeNumber() {
        return mSafeNumber;
    }

    public void setAvailableWithDuty(Boolean availableWithDuty) {
        mAvailableWithDuty = availableWithDuty;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setMandatory(Boolean mandatory) {
        mMandatory = mandatory;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSafe(String safe) {
        mSafe = safe;
    }

    public void setSafeDescription(String safeDescription) {
        mSafeDescription = safeDescription;
    }

    public void setSafeNumber(String safeNumber) {
        mSafeNumber = safeNumber;
    }
}

/*
 * Holds the full record of a guarded object: client and address data, coordinates, two counts,
 * state, type, description, five long time values, a zone name, option codes and instructions.
 * Gson maps it from JSON through the short keys in @SerializedName. It is also passed as a
 * Parcelable, whose writeToParcel and Parcel constructor walk the fields in one fixed order. The
 * object name can arrive under "F" or "ON", and getObjectName picks between them and stores its
 * choice, so that getter changes state the first time it falls back.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A mGuard object/standort */
public class MGuardObjectVO implements Parcelable, Serializable {

    @Expose
    @SerializedName("C")
    private String mClientNumber;

    @Expose
    @SerializedName("N")
    private String mClientName;

    @Expose
    @SerializedName("O")
    private String mObjectRef;

    /**
     * Unlike MGuardLiteObjectVO, where "ON" fills the object name directly, here "F" is the
     * primary name and "ON" lands in mObjectName2.
     */
    @Expose
    @SerializedName("F")
    private String mObjectName;

    @Expose
    @SerializedName("ON")
    private String mObjectName2;

    @Expose
    @SerializedName("A")
    private String mAddress;

    @Expose
    @SerializedName("Z")
    private String mZipcode;

    @Expose
    @SerializedName("CN")
    private String mCity;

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
     * Coordinates are kept as the raw JSON strings, and no numeric parsing happens in this class.
     */
    @Expose
    @SerializedName("LA")
    private String mLatitude;

    @Expose
    @SerializedName("LO")
    private String mLongitude;

    @Expose
    @SerializedName("Email")
    private String mEmail;

    /**
     * The int and long fields default to 0 when their key is absent from the JSON, so a received 0
     * cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("ACT")
    private int mActivityNumber;

    @Expose
    @SerializedName("ALA")
    private int mAlarmNumber;

    @Expose
    @SerializedName("D")
    private String mDescription;

    @Expose
    @SerializedName("SC")
    private String mSwitchCheck;

    @Expose
    @SerializedName("SI")
    private String mShortInstruction;

    @Expose
    @SerializedName("ST")
    private String mState;

    @Expose
    @SerializedName("T")
    private String mType;

    /**
     * The five long time values are stored exactly as received. Nothing in this class converts
     * them or checks that a start precedes an end.
     */
    @Expose
    @SerializedName("S")
    private long mStartTime;

    @Expose
    @SerializedName("E")
    private long mEndTime;

    @Expose
    @SerializedName("SU")
    private long mStart;

    @Expose
    @SerializedName("TS")
    private long mTimeFrameStart;

    @Expose
    @SerializedName("TE")
    private long mTimeFrameEnd;

    @Expose
    @SerializedName("ZN")
    private String mZoneName;

    /**
     * The lists are public as well as having accessors, and they stay null after a Gson read when
     * "CD" or "IS" is absent.
     */
    @Expose
    @SerializedName("CD")
    public List<MGuardOption> mCodes;

    @Expose
    @SerializedName("IS")
    public List<MGuardInstructionVO> mInstructions;

    /**
     * Gson can build instances through this no-arg constructor, which leaves every field at its
     * default.
     */
    public MGuardObjectVO() {

    }

    /** Returns the object name - since the field can either be F or ON - check which is set */
    public String getObjectName() {
        // Falls back only when the primary name is null or empty. For example, F = "" and ON =
        // "Gate 3" gives "Gate 3", and F and ON both null gives "-". The choice is written into
        // mObjectName, so later calls, writeToParcel and any later Gson output carry the
        // substituted value, while getObjectName2 still returns ON unchanged.
        if (mObjectName == null || mObjectName.length() == 0) {
            // if base object name is not filled in check other field
            if (mObjectName2 != null) {
                // if second field is also filled in return it otherwise a dash
                mObjectName = mObjectName2;
            } else {
                // Reached only when ON is null. An empty but non-null ON is returned as an empty
                // string instead of this dash.
                mObjectName = "-";
            }
        }

        return mObjectName;
    }

    public int getActivityNumber() {
        return mActivityNumber;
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

    public int getAlarmNumber() {
        return mAlarmNumber;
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

    public String getDescription() {
        return mDescription;
    }

    public String getEmail() {
        return mEmail;
    }

    public long getEndTime() {
        return mEndTime;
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

    public String getObjectName2() {
        return mObjectName2;
    }

    public String getObjectRef() {
        return mObjectRef;
    }

    public String getShortInstruction() {
        return mShortInstruction;
    }

    public long getStart() {
        return mStart;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getState() {
        return mState;
    }

    public String getSwitchCheck() {
        return mSwitchCheck;
    }

    public long getTimeFrameEnd() {
        return mTimeFrameEnd;
    }

    public long getTimeFrameStart() {
        return mTimeFrameStart;
    }

    public String getType() {
        return mType;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public String getZoneName() {
        return mZoneName;
    }

    public void setActivityNumber(int activityNumber) {
        this.mActivityNumber = activityNumber;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setAddressName1(String addressName1) {
        this.mAddressName1 = addressName1;
    }

    public void setAddressName2(String addressName2) {
        this.mAddressName2 = addressName2;
    }

    public void setAddressName3(String addressName3) {
        this.mAddressName3 = addressName3;
    }

    public void setAlarmNumber(int alarmNumber) {
        this.mAlarmNumber = alarmNumber;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setClientName(String clientName) {
        this.mClientName = clientName;
    }

    public void setClientNumber(String clientNumber) {
        this.mClientNumber = clientNumber;
    }

    public void setCodes(List<MGuardOption> codes) {
        this.mCodes = codes;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setInstructions(List<MGuardInstructionVO> instructions) {
        this.mInstructions = instructions;
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public void setObjectName(String objectName) {
        this.mObjectName = objectName;
    }

    public void setObjectName2(String objectName2) {
        this.mObjectName2 = objectName2;
    }

    public void setObjectRef(String objectRef) {
        this.mObjectRef = objectRef;
    }

    public void setShortInstruction(String shortInstruction) {
        this.mShortInstruction = shortInstruction;
    }

    public void setStart(long start) {
        this.mStart = start;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public void setSwitchCheck(String switchCheck) {
        this.mSwitchCheck = switchCheck;
    }

    public void setTimeFrameEnd(long timeFrameEnd) {
        this.mTimeFrameEnd = timeFrameEnd;
    }

    public void setTimeFrameStart(long timeFrameStart) {
        this.mTimeFrameStart = timeFrameStart;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setZipcode(String zipcode) {
        this.mZipcode = zipcode;
    }

    public void setZoneName(String zoneName) {
        this.mZoneName = zoneName;
    }

    //==================================================================================================
    // Parcelable implementation
    //==================================================================================================

    // Serialization stuff
    private static final long SerialVersionUID = 1L;

    /**
     * Parcel finds this field by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray allocates arrays of this type.
     */
    public static final Creator<MGuardObjectVO> CREATOR = new Creator<MGuardObjectVO>() {
        public MGuardObjectVO createFromParcel(Parcel in) {
            return new MGuardObjectVO(in);
        }

        public MGuardObjectVO[] newArray(int size) {
            return new MGuardObjectVO[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor that needs special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed sequence: fourteen strings, the two int counts, five strings, five longs, the
     * zone name, then the two lists. The Parcel constructor reads them back in the same order, so
     * a field added or moved must change both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mClientNumber);
        out.writeString(mClientName);
        out.writeString(mObjectRef);
        // Writes the raw field rather than calling getObjectName, so an unresolved name travels as
        // it is. The fallback then happens on the receiving side when its getter is first called.
        out.writeString(mObjectName);
        out.writeString(mObjectName2);
        out.writeString(mAddress);
        out.writeString(mZipcode);
        out.writeString(mCity);
        out.writeString(mAddressName1);
        out.writeString(mAddressName2);
        out.writeString(mAddressName3);
        out.writeString(mLatitude);
        out.writeString(mLongitude);
        out.writeString(mEmail);
        out.writeInt(mActivityNumber);
        out.writeInt(mAlarmNumber);
        out.writeString(mDescription);
        out.writeString(mSwitchCheck);
        out.writeString(mShortInstruction);
        out.writeString(mState);
        out.writeString(mType);
        out.writeLong(mStartTime);
        out.writeLong(mEndTime);
        out.writeLong(mStart);
        out.writeLong(mTimeFrameStart);
        out.writeLong(mTimeFrameEnd);
        out.writeString(mZoneName);
        out.writeList(mCodes);
        out.writeList(mInstructions);
    }

    /**
     * Reads back the sequence written by writeToParcel. The types must match at every step,
     * because reading a long where an int was written misaligns every later value.
     */
    public MGuardObjectVO(Parcel in) {
        mClientNumber = in.readString();
        mClientName = in.readString();
        mObjectRef = in.readString();
        mObjectName = in.readString();
        mObjectName2 = in.readString();
        mAddress = in.readString();
        mZipcode = in.readString();
        mCity = in.readString();
        mAddressName1 = in.readString();
        mAddressName2 = in.readString();
        mAddressName3 = in.readString();
        mLatitude = in.readString();
        mLongitude = in.readString();
        mEmail = in.readString();
        mActivityNumber = in.readInt();
        mAlarmNumber = in.readInt();
        mDescription = in.readString();
        mSwitchCheck = in.readString();
        mShortInstruction = in.readString();
        mState = in.readString();
        mType = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mStart = in.readLong();
        mTimeFrameStart = in.readLong();
        mTimeFrameEnd = in.readLong();
        mZoneName = in.readString();
        // Fresh lists are created before readList, so an unparcelled object always has non-null,
        // possibly empty, lists, even though the Gson path can leave them null.
        mCodes = new ArrayList<>();
        in.readList(mCodes, MGuardOption.class.getClassLoader());
        mInstructions = new ArrayList<>();
        in.readList(mInstructions, MGuardInstructionVO.class.getClassLoader());
    }
}

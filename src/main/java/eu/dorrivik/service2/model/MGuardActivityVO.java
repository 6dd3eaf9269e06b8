package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.enums.ActivityTypeEnum;
import eu.dorrivik.service2.enums.ObjectStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents an activity
 *
 */
public class MGuardActivityVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 2L;

    /**
     * Possible display states of an activity
     *
     */
    public enum DisplayStateEnum{
        ACTIVITY_DISPLAY_STATE_DEFAULT,
        ACTIVITY_DISPLAY_STATE_PLANNED_NO_PERIOD,
        ACTIVITY_DISPLAY_STATE_PLANNED_PERIOD_LOW,
        ACTIVITY_DISPLAY_STATE_PLANNED_PERIOD_HIGH,
        ACTIVITY_DISPLAY_STATE_NOT_PLANNED_NO_PERIOD,
        ACTIVITY_DISPLAY_STATE_NOT_PLANNED_PERIOD_LOW,
        ACTIVITY_DISPLAY_STATE_NOT_PLANNED_PERIOD_HIGH,
        ACTIVITY_DISPLAY_STATE_ALARM
    };

    /**
     * The no-argument constructor and Gson both keep these -1 initializers. A missing AS or AE key
     * reads as -1 rather than 0.
     */
    @Expose
    @SerializedName("AS")
    private long mPeriodStartDate = -1;

    @Expose
    @SerializedName("AE")
    private long mPeriodEndDate = -1;

    @Expose
    @SerializedName("DisplayState")
    private int mDisplayState = 0;

    @Expose
    @SerializedName("I")
    private int mId;

    @Expose
    @SerializedName("C")
    private String mClientNo;

    @Expose
    @SerializedName("CS")
    private String mCheckState;

    @Expose
    @SerializedName("N")
    private String mName;

    @Expose
    @SerializedName("D")
    private String mDescription;

    @Expose
    @SerializedName("O")
    private String mObjectId;

    @Expose
    @SerializedName("R")
    private String mReference;

    @Expose
    @SerializedName("S")
    private long mStartTime;

    @Expose
    @SerializedName("E")
    private long mEndTime;

    @Expose
    @SerializedName("TS")
    private long mTimeFrameStart;

    @Expose
    @SerializedName("TE")
    private long mTimeFrameEnd;

    @Expose
    @SerializedName("ST")
    private String mStatus;

    @Expose
    @SerializedName("T")
    private String mType;

    @Expose
    @SerializedName("Z")
    private String mZone;

    @Expose
    @SerializedName("SI")
    private String mShortInstruction;

    @Expose
    @SerializedName("U")
    private boolean mAssigned;

    @Expose
    @SerializedName("UT")
    private String mAssignedTo;

    @Expose
    @SerializedName("CN")
    private String mContractNumber;

    @Expose
    @SerializedName("AC")
    private String mArticleCode;

    @Expose
    @SerializedName("FI")
    private String mFormId;

    @Expose
    @SerializedName("TG")
    private List<MGuardTag> mTags;

    @Expose
    @SerializedName("K")
    private List<MGuardKey> mKeys;

    @Expose
    @SerializedName("FormList")
    private List<MGuardFormId> mFormIdList;

    @Expose
    @SerializedName("EndActivityReasonFormList")
    private List<MGuardFormId> mEndActivityReasonForms;

    @Expose
    @SerializedName("DTD")
    private String mDTD;


    /**
     * Creates new fully blank MGuardActivityVO
     */
    public MGuardActivityVO() {
    }

    /**
     * Checks the status/type of activity
     *
     * @return the appropriate enum for activity type
     */
    public ActivityTypeEnum getActivityType() {
        // mType must be non-null, or this throws NullPointerException. Codes match regardless of
        // case, so "A" and "a" both give ALARM. Any other value gives DONT_KNOW.
        if (mType.equalsIgnoreCase("a"))
            return ActivityTypeEnum.ALARM;
        else if (mType.equalsIgnoreCase("p"))
            return ActivityTypeEnum.PLANNED;
        else if (mType.equalsIgnoreCase("c"))
            return ActivityTypeEnum.PLANNED_COLLECTIVE;
        else
            return ActivityTypeEnum.DONT_KNOW;
    }

    /**
     * Retrieves the display name of the activity
     *
     * @return name or description, depending on priority
     */
    public String getDisplayName() {
        // Never returns null. A null or empty name falls back to the description, and a null
        // description falls back to an empty string. An empty description is returned as it is.
        if (getName() == null || getName().length() == 0) {
            if (getDescription() != null) {
                return getDescription();
            } else {
                return "";
            }
        } else {
            return getName();
        }
    }

    /**
     * Finds out the place of the location in a process
     * of arriving, working, leaving, etc.
     *
     * @return appropriate status object
     */
    public ObjectStatusEnum getObjectStatus() {

        // mStatus must be non-null, or this throws NullPointerException. These codes are the
        // inverse of setObjectStatus and getStringValueForStatus, and all three must stay in step.
        // For example, setObjectStatus(ON_SITE) stores "a", which reads back here as ON_SITE. A
        // code added in only one place reads back as DONT_KNOW.
        if (mStatus.equalsIgnoreCase("-"))
            return ObjectStatusEnum.TO_DO;
        else if (mStatus.equalsIgnoreCase("t"))
            return ObjectStatusEnum.GO_TO;
        else if (mStatus.equalsIgnoreCase("a"))
            return ObjectStatusEnum.ON_SITE;
        else if (mStatus.equalsIgnoreCase("f"))
            return ObjectStatusEnum.LEAVE;
        else if (mStatus.equalsIgnoreCase("n"))
            return ObjectStatusEnum.NEW_ALARM;
        else
            return ObjectStatusEnum.DONT_KNOW;
    }

    /**
     * Sets the status of the activity
     *
     * @param status the status to be set
     */
    public void setObjectStatus(ObjectStatusEnum status) {

        // A null status throws NullPointerException. DONT_KNOW, or any value without a case,
        // leaves mStatus unchanged instead of clearing it.
        switch (status) {
            case TO_DO:
                mStatus = "-";
                break;

            case GO_TO:
                mStatus = "t";
                break;

            case ON_SITE:
                mStatus = "a";
                break;

            case LEAVE:
                mStatus = "f";
                break;

            case NEW_ALARM:
                mStatus = "n";
                break;

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return an article code of the activity
     */
    public String getArticleCode() {
        return mArticleCode;
    }

    /**
     * @return to whom the activity is assigned
     */
    public String getAssignedTo() {

        return mAssignedTo;
    }

    /**
     * @return the state of the check assigned to the activity
     */
    public String getCheckState() {
        return mCheckState;
    }

    /**
     * @return the client number
     */
    public String getClientNo() {
        return mClientNo;
    }

    /**
     * @return the contract number
     */
    public String getContractNumber() {
        return mContractNumber;
    }

    /**
     * @return the DTD value of the activity
     */
    public String getDTD() {
        return mDTD;
    }

    /**
     * @return the description of the activity
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return the display state of the activity
     */
    public int getDisplayState() {
        return mDisplayState;
    }

    /** @return a list of forms for the reasons of ending the activity */
    public List<MGuardFormId> getEndActivityReasonForms() {
        return mEndActivityReasonForms;
    }

    /** @return end time of the activity */
    public long getEndTime() {
        return mEndTime;
    }

    /** @return form id */
    public String getFormId() {
        return mFormId;
    }

    /** @return form id list */
    public List<MGuardFormId> getFormIdList() {
        return mFormIdList;
    }

    /** @return true if status of location is {@link ObjectStatusEnum#LEAVE} */
    public boolean getHasStatusLeave() {
        // Throws the same way as getObjectStatus when the status is null.
        return getObjectStatus() == ObjectStatusEnum.LEAVE;
    }

    /** @return the id of the activity */
    public int getId() {
        return mId;
    }

    /** @return list of keys of the activity */
    public List<MGuardKey> getKeys() {
        return mKeys;
    }

    /** @return name of the activity */
    public String getName() {
        return mName;
    }

    /** @return the identifier of the location where the activity takes place */
    public String getObjectId() {
        return mObjectId;
    }

    /** @return the end date of the period for which the activity is to take place */
    public long getPeriodEndDate() {
        return mPeriodEndDate;
    }

    /** @return the starting date of the period for which the activity is to take place */
    public long getPeriodStartDate() {
        return mPeriodStartDate;
    }

    /** @return the reference */
    public String getReference() {
        return mReference;
    }

    /** @return the short instruction about what to do at the activity */
    public String getShortInstruction() {
        return mShortInstruction;
    }

    /** @return the starting time */
    public long getStartTime() {
        return mStartTime;
    }

    /** @return the status of the activity */
    public String getStatus() {
        return mStatus;
    }

    /**
     * Converts the status of the activity to string
     *
     * @param status status enumerator, representing the {@link #getStatus() status}
     * @return the string value of status
     */
    public String getStringValueForStatus(ObjectStatusEnum status) {
        // Values without a case, such as DONT_KNOW, map to "-", the same code as TO_DO. This
        // method ignores the object's own status and throws on a null argument.
        String ret = "-";

        switch (status) {
            case TO_DO:
                ret = "-";
                break;

            case GO_TO:
                ret = "t";
                break;

            case ON_SITE:
                ret = "a";
                break;

            case LEAVE:
                ret = "f";
                break;

            case NEW_ALARM:
                ret = "n";
                break;

        }
        return ret;
    }

    /** @return all the tags for the activity */
    public List<MGuardTag> getTags() {
        return mTags;
    }

    /** @return the end of the time frame the activity is planned for */
    public long getTimeFrameEnd() {
        return mTimeFrameEnd;
    }

    /** @return the start of the time frame the activity is planned for */
    public long getTimeFrameStart() {
        return mTimeFrameStart;
    }

    /**
     * @return the type of the activity
     *
     * @see #getActivityType()
     */
    public String getType() {
        return mType;
    }

    /**
     * @return the zone, where the activity is supposed to be taking place
     */
    public String getZone() {
        return mZone;
    }

    /** @return true if the activity is assigned */
    public boolean isAssigned() {
        return mAssigned;
    }

    /**
     * Sets the article code of the activity
     *
     * @param code article code to be set
     */
    public void setArticleCode(String code) {
        this.mArticleCode = code;
    }

    /**
     * Sets the assignment of the activity
     *
     * @param assigned true if it is to be assigned to someone, false if not
     */
    public void setAssigned(boolean assigned) {
        this.mAssigned = assigned;
    }

    /**
     * Sets the assignment for the activity
     * @param assignedTo the assignee
     */
    public void setAssignedTo(String assignedTo) {
        this.mAssignedTo = assignedTo;
    }

    /**
     * Sets the check state for the activity
     *
     * @param checkState the state to which checked state will be changed
     */
    public void setCheckState(String checkState) {
        this.mCheckState = checkState;
    }

    /**
     * Sets the client no. of the activity
     *
     * @param clientNo the new number
     */
    public void setClientNo(String clientNo) {
        this.mClientNo = clientNo;
    }

    /**
     * Sets the contract number for the activity
     *
     * @param contractNumber the new number
     */
    public void setContractNumber(String contractNumber) {
        this.mContractNumber = contractNumber;
    }

    /**
     * Sets the DTD value of the activity
     *
     * @param dtd the new value
     */
    public void setDTD(String dtd) {
        this.mDTD = dtd;
    }

    /**
     * Sets the description of the activity
     *
     * @param description the new description
     */
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Sets the display state of the activity
     *
     * @param displayState the new display state
     * @see #getDisplayState()
     */
    public void setDisplayState(int displayState) {
        this.mDisplayState = displayState;
    }

    /**
     * Sets the forms for the reasons of ending an activity
     *
     * @param endActivityReasonForms the new forms
     */
    public void setEndActivityReasonForms(
            List<MGuardFormId> endActivityReasonForms) {
        this.mEndActivityReasonForms = endActivityReasonForms;
    }

    /** Sets the end time of the activity */
    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    /** Sets the identifier of the form of the activity */
    public void setFormId(String formId) {
        this.mFormId = formId;
    }

    /** Sets all the forms of the activity */
    public void setFormIdList(ArrayList<MGuardFormId> formIdList) {
        this.mFormIdList = formIdList;
    }

    /** Sets the id of the activity */
    public void setId(int id) {
        this.mId = id;
    }

    /** Sets all the keys of the activity */
    public void setKeys(ArrayList<MGuardKey> keys) {
        this.mKeys = keys;
    }

    /** Sets the name of the activity */
    public void setName(String name) {
        this.mName = name;
    }

    /** Sets the identifier of the location of the activity */
    public void setObjectId(String objectId) {
        this.mObjectId = objectId;
    }

    /** Sets the end of the period for which the activity is planned for */
    public void setPeriodEndDate(long periodEndDate) {
        this.mPeriodEndDate = periodEndDate;
    }

    /** Sets the start of the period for which the activity is planned for */
    public void setPeriodStartDate(long periodStartDate) {
        this.mPeriodStartDate = periodStartDate;
    }

    /** Sets the reference of the activity */
    public void setReference(String reference) {
        this.mReference = reference;
    }

    /** Sets the short instruction */
    public void setShortInstruction(String shortInstruction) {
        this.mShortInstruction = shortInstruction;
    }

    /** Sets the starting date of the activity */
    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    /** Sets the status of the activity */
    public void setStatus(String status) {
        this.mStatus = status;
    }

    /** Sets the tags of the activity */
    public void setTags(ArrayList<MGuardTag> tags) {
        this.mTags = tags;
    }

    /** Sets the end date of the time frame, within which the activity is planned */
    public void setTimeFrameEnd(long timeFrameEnd) {
        this.mTimeFrameEnd = timeFrameEnd;
    }

    /** Sets the starting date of the time frame, within which the activity is planned */
    public void setTimeFrameStart(long timeFrameStart) {
        this.mTimeFrameStart = timeFrameStart;
    }

    /** Sets the type of the activity */
    public void setType(String type) {
        this.mType = type;
    }

    /** Sets the zone, within which the activity is to be carried out */
    public void setZone(String zone) {
        this.mZone = zone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // MGuardActivityVO(Parcel) reads these back in this exact order. The order differs from
        // the field declaration order: display state follows the form id, and the lists come near
        // the end. A new field must be added at the same position in both places.
        dest.writeInt(mId);
        dest.writeString(mClientNo);
        dest.writeString(mCheckState);
        dest.writeString(mName);
        dest.writeString(mDescription);
        dest.writeString(mObjectId);
        dest.writeString(mReference);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeLong(mPeriodStartDate);
        dest.writeLong(mPeriodEndDate);
        dest.writeLong(mTimeFrameStart);
        dest.writeLong(mTimeFrameEnd);
        dest.writeString(mStatus);
        dest.writeString(mType);
        dest.writeString(mZone);
        dest.writeString(mShortInstruction);
        // The boolean travels as a byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte((byte) (mAssigned ? 1 : 0));
        dest.writeString(mAssignedTo);
        dest.writeString(mContractNumber);
        dest.writeString(mArticleCode);
        dest.writeString(mFormId);
        dest.writeInt(mDisplayState);
        // writeList stores each element through writeValue, so elements must be of a type Parcel
        // can write, such as Parcelable. A null list is written as -1 and is read back as an empty
        // list, not as null.
        dest.writeList(mTags);
        dest.writeList(mKeys);
        dest.writeList(mFormIdList);
        dest.writeList(mEndActivityReasonForms);
        dest.writeString(mDTD);
    }

    public static final Parcelable.Creator<MGuardActivityVO> CREATOR = new Parcelable.Creator<MGuardActivityVO>() {

        public MGuardActivityVO createFromParcel(Parcel in) {
            return new MGuardActivityVO(in);
        }

        public MGuardActivityVO[] newArray(int size) {
            return new MGuardActivityVO[size];
        }
    };

    /**
     * Mirrors writeToParcel: each read must sit at the same position as its write.
     */
    public MGuardActivityVO(Parcel in) {

        mDisplayState = 0;

        mId = in.readInt();
        mClientNo = in.readString();
        mCheckState = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mObjectId = in.readString();
        mReference = in.readString();
        mStartTime = in.readLong();
        mEndTime = in.readLong();
        mPeriodStartDate = in.readLong();
        mPeriodEndDate = in.readLong();
        mTimeFrameStart = in.readLong();
        mTimeFrameEnd = in.readLong();
        mStatus = in.readString();
        mType = in.readString();
        mZone = in.readString();
        mShortInstruction = in.readString();
        mAssigned = in.readByte() != 0;
        mAssignedTo = in.readString();
        mContractNumber = in.readString();
        mArticleCode = in.readString();
        mFormId = in.readString();
        mDisplayState = in.readInt();

        // Each list is created empty, assigned, then filled. readList appends into it and needs
        // the element class's loader to rebuild the elements.
        List<MGuardTag> tags = new ArrayList<MGuardTag>();
        mTags = tags;
        in.readList(tags, MGuardTag.class.getClassLoader());

        List<MGuardKey> keys = new ArrayList<MGuardKey>();
        mKeys = keys;
        in.readList(keys, MGuardKey.class.getClassLoader());

        List<MGuardFormId> formIds = new ArrayList<MGuardFormId>();
        mFormIdList = formIds;
        in.readList(formIds, MGuardFormId.class.getClassLoader());

        List<MGuardFormId> activityReasonFormIds = new ArrayList<MGuardFormId>();
        mEndActivityReasonForms = activityReasonFormIds;
        in.readList(activityReasonFormIds, MGuardFormId.class.getClassLoader());
        mDTD = in.readString();
    }
}

/*
 * Models one tag within an activity: ids, a description, a mandatory flag, a state string, a form
 * id, a tag time and a list of MGuardFormId entries. Gson fills it from JSON, and isScanned
 * derives the scan status from the state text. writeToParcel and the Parcel constructor exchange
 * the ten values in one shared order, which differs from the order the fields are declared in.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGuardTag implements Parcelable, Serializable {
    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("I")
    private String mId; // tag ID

    @Expose
    @SerializedName("AlarmId")
    private String mAlarmId; // alarmId of the tag

    @Expose
    @SerializedName("AI")
    private String mActivityId; // activity ID

    @Expose
    @SerializedName("AT")
    private String mActivityType; // activity type

    @Expose
    @SerializedName("D")
    private String mDescription;

    @Expose
    @SerializedName("M")
    private boolean mMandatory;

    /**
     * Free text; the only interpretation here is its case-insensitive match with "scanned", done
     * by isScanned.
     */
    @Expose
    @SerializedName("S")
    private String mState;

    /**
     * Explicitly null until Gson or setFormId supplies a value; this single form id is kept apart
     * from mFormList.
     */
    @Expose
    @SerializedName("FI")
    private String mFormId = null;

    @Expose
    @SerializedName("TT")
    private String mTagTime;

    /**
     * Has no default list, so it stays null on a no-arg instance unless JSON or setFormList
     * supplies one.
     */
    @Expose
    @SerializedName("FormList")
    private List<MGuardFormId> mFormList;

    public MGuardTag() {

    }

    /** Parcelable interface */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, in the order the Parcel constructor reads it back.
        dest.writeString(this.mId);
        dest.writeString(this.mDescription);
        // The boolean travels as a byte, 1 for true and 0 for false, and the constructor treats
        // any nonzero byte as true.
        dest.writeByte(mMandatory ? (byte) 1 : (byte) 0);
        dest.writeString(this.mState);
        dest.writeString(this.mFormId);
        dest.writeString(this.mAlarmId);
        dest.writeString(this.mActivityId);
        dest.writeString(this.mActivityType);
        dest.writeString(this.mTagTime);
        // The list goes last. The constructor reads it into a fresh ArrayList using MGuardFormId's
        // class loader, so a tag built from a parcel has a non-null list.
        dest.writeList(this.mFormList);
    }

    public MGuardTag(Parcel in) {
        // Reads in the same order as writeToParcel: id and description first, then the mandatory
        // byte, with the alarm and activity ids coming after the form id.
        this.mId = in.readString();
        this.mDescription = in.readString();
        this.mMandatory = in.readByte() != 0;
        this.mState = in.readString();
        this.mFormId = in.readString();
        this.mAlarmId = in.readString();
        this.mActivityId = in.readString();
        this.mActivityType = in.readString();
        this.mTagTime = in.readString();
        this.mFormList = new ArrayList<MGuardFormId>();
        in.readList(this.mFormList, MGuardFormId.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MGuardTag> CREATOR = new Creator<MGuardTag>() {
        public MGuardTag createFromParcel(Parcel source) {
            return new MGuardTag(source);
        }

        public MGuardTag[] newArray(int size) {
            return new MGuardTag[size];
        }
    };
    /**  Getter-Setter*/

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityType() {
        return mActivityType;
    }

    public String getAlarmId() {
        return mAlarmId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFormId() {
        return mFormId;
    }

    public List<MGuardFormId> getFormList() {
        return mFormList;
    }

    public String getId() {
        return mId;
    }

    public String getState() {
        return mState;
    }

    public String getTagTime() {
        return mTagTime;
    }

    public boolean isMandatory() {
        return mMandatory;
    }

    /**
     * A null state gives false; "Scanned", "SCANNED" or "scanned" give true, and any other text
     * gives false.
     */
    public boolean isScanned() {
        return mState != null && mState.equalsIgnoreCase("scanned");
    }

    public void setActivityId(String activityId) {
        this.mActivityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.mActivityType = activityType;
    }

    public void setAlarmId(String alarmId) {
        this.mAlarmId = alarmId;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setFormId(String formId) {
        this.mFormId = formId;
    }

    public void setFormList(List<MGuardFormId> formList) {
        this.mFormList = formList;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setMandatory(boolean mandatory) {
        this.mMandatory = mandatory;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public void setTagTime(String tagTime) {
        this.mTagTime = tagTime;
    }
}

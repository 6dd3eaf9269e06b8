/*
 * Sets free-text remarks on an object, identified by an object number together with activity and
 * alarm numbers. The activity and alarm numbers are primitive ints, so unlike boxed Integer fields
 * they cannot be absent: an unset value is 0, and Gson sends it and the parcel carries it as 0.
 * The parcel constructor reads the base state and then the four fields, in the order writeToParcel
 * writes them.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MGuardSetRemarksRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;
    @Expose
    @SerializedName("ActivNum")
    private int mActivityNum;
    @Expose
    @SerializedName("AlaNum")
    private int mAlarmNum;
    @Expose
    @SerializedName("Remarks")
    private String mRemarks;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetRemarksRequest> CREATOR = new Parcelable.Creator<MGuardSetRemarksRequest>() {
        @Override
        public MGuardSetRemarksRequest createFromParcel(Parcel in) {
            return new MGuardSetRemarksRequest(in);
        }

        @Override
        public MGuardSetRemarksRequest[] newArray(int size) {
            return new MGuardSetRemarksRequest[size];
        }
    };

    public MGuardSetRemarksRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mObjNum);
        // writeInt stores the plain value with no null marker, which works only because these
        // fields are primitives. Switching them to Integer would need writeValue and readValue on
        // both sides.
        dest.writeInt(mActivityNum);
        dest.writeInt(mAlarmNum);
        dest.writeString(mRemarks);
    }

    public MGuardSetRemarksRequest(Parcel in) {
        super(in);
        mObjNum = in.readString();
        mActivityNum = in.readInt();
        mAlarmNum = in.readInt();
        mRemarks = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActivityNum() {
        return mActivityNum;
    }

    public int getAlarmNum() {
        return mAlarmNum;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setActivityNum(int activityNum) {
        this.mActivityNum = activityNum;
    }

    public void setAlarmNum(int alarmNum) {
        this.mAlarmNum = alarmNum;
    }

    public void setObjNum(String objNum) {
        this.mObjNum = objNum;
    }

    public void setRemarks(String remarks) {
        this.mRemarks = remarks;
    }
}

/*
 * Models the request for applying an action to an object, optionally tied to an activity number,
 * an alarm number, a reason, a transitions flag and a target route. Gson maps each exposed field
 * to the key in its annotation. The parcel pair moves the same fields after the base request
 * state. Parcel order differs from declaration order, with the action ahead of the object number,
 * and only the two parcel methods have to agree on it.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request applying an action to an object. The Integer fields can be left unset for JSON, and the
 * parcel methods below write and read them as nullable values.
 */
public class MGuardSetObjectActionRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;

    @Expose
    @SerializedName("Action")
    private String mAction;

    /**
     * This is a boxed Integer, so an unset activity number stays null, and Gson leaves null fields
     * out of the JSON unless it is configured to serialize nulls.
     */
    @Expose
    @SerializedName("ActivNum")
    private Integer mActivityNum;

    @Expose
    @SerializedName("AlaNum")
    private Integer mAlarmNum;

    @Expose
    @SerializedName("Reason")
    private String mReason;

    /**
     * This is a primitive boolean, so it is sent as false when it was never set.
     */
    @Expose
    @SerializedName("AddTransitions")
    private boolean mAddTransitions;

    @Expose
    @SerializedName("TargetRouteId")
    private Integer mTargetRouteId;

    private static final long SerialVersionUID = 3L;

    public static final Parcelable.Creator<MGuardSetObjectActionRequest> CREATOR = new Parcelable.Creator<MGuardSetObjectActionRequest>() {
        @Override
        public MGuardSetObjectActionRequest createFromParcel(Parcel in) {
            return new MGuardSetObjectActionRequest(in);
        }

        @Override
        public MGuardSetObjectActionRequest[] newArray(int size) {
            return new MGuardSetObjectActionRequest[size];
        }
    };

    public MGuardSetObjectActionRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mAction);
        dest.writeString(mObjNum);
        // writeValue stores a type tag before the number, so a null Integer survives the round
        // trip; readValue in the constructor relies on that tag.
        dest.writeValue(mActivityNum);
        dest.writeValue(mAlarmNum);
        // The boolean travels as a single byte, 1 for true and 0 for false, and the constructor
        // turns any nonzero byte back into true.
        dest.writeByte((byte) (mAddTransitions ? 1 : 0));
        dest.writeString(mReason);
        dest.writeValue(mTargetRouteId);
    }

    public MGuardSetObjectActionRequest(Parcel in) {
        // The reads must follow the exact order of writeToParcel, starting with the base class
        // state. Swapping two reads would load the action into the object number and shift every
        // later value.
        super(in);
        mAction = in.readString();
        mObjNum = in.readString();
        mActivityNum = (Integer) in.readValue(Integer.class.getClassLoader());
        mAlarmNum = (Integer) in.readValue(Integer.class.getClassLoader());
        mAddTransitions = in.readByte() != 0;
        mReason = in.readString();
        // The target route id comes back as a nullable Integer, so it is null after unparcelling
        // when it was left unset.
        mTargetRouteId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return mAction;
    }

    public Integer getActivityNum() {
        return mActivityNum;
    }

    public Integer getAlarmNum() {
        return mAlarmNum;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public String getReason() {
        return mReason;
    }

    public boolean isAddTransitions() {
        return mAddTransitions;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setActivityNum(Integer activityNum) {
        this.mActivityNum = activityNum;
    }

    public void setAddTransitions(boolean mAddTransitions) {
        this.mAddTransitions = mAddTransitions;
    }

    public void setAlarmNum(Integer alarmNum) {
        this.mAlarmNum = alarmNum;
    }

    public void setObjNum(String objNum) {
        this.mObjNum = objNum;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public Integer getTargetRouteId() {
        return mTargetRouteId;
    }

    public void setTargetRouteId(Integer targetRouteId) {
        this.mTargetRouteId = targetRouteId;
    }
}

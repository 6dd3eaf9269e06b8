/*
 * Carries an object number, activity and alarm numbers and a target position for an ETA
 * calculation call, on top of the MGuard base request. Gson uses the short JSON keys ObjNum,
 * ActivNum and AlaNum for the first three fields. The parcel holds the base data, then the object
 * number, the two ints and the target position.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;
import eu.dorrivik.service2.model.TargetPosition;

/** Object: MGuardCalculateETA */
public class MGuardCalculateETARequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 2;
    
    public static final Parcelable.Creator<MGuardCalculateETARequest> CREATOR = new Parcelable.Creator<MGuardCalculateETARequest>() {

        @Override
        public MGuardCalculateETARequest createFromParcel(Parcel source) {
            return new MGuardCalculateETARequest(source);
        }

        @Override
        public MGuardCalculateETARequest[] newArray(int size) {
            return new MGuardCalculateETARequest[size];
        }
    };
    
    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;

    /**
     * Primitive ints, so unset values default to 0 and are sent as 0 rather than omitted.
     */
    @Expose
    @SerializedName("ActivNum")
    private int mActivityNum;

    @Expose
    @SerializedName("AlaNum")
    private int mAlarmNum;
    
    @Expose
    @SerializedName("TargetPosition")
    private TargetPosition mTargetPosition;

    public MGuardCalculateETARequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mObjNum);
        dest.writeInt(this.mActivityNum);
        dest.writeInt(this.mAlarmNum);
        // writeParcelable records the target position's class name so the reader can recreate it
        // with the class loader it is given; a null position is stored as null.
        dest.writeParcelable(this.mTargetPosition, flags);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them, after super(in) has consumed
     * the base fields.
     */
    public MGuardCalculateETARequest(Parcel in) {
        super(in);
        this.mObjNum = in.readString();
        this.mActivityNum = in.readInt();
        this.mAlarmNum = in.readInt();
        this.mTargetPosition = in.readParcelable(Position.class.getClassLoader());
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

    public TargetPosition getTargetPosition() {
        return mTargetPosition;
    }

    public void setActivityNum(int pActivityNum) {
        this.mActivityNum = pActivityNum;
    }

    public void setAlarmNum(int pAlarmNum) {
        this.mAlarmNum = pAlarmNum;
    }

    public void setObjNum(String pObjNum) {
        this.mObjNum = pObjNum;
    }

    public void setTargetPosition(TargetPosition pTargetPosition) {
        this.mTargetPosition = pTargetPosition;
    }
}

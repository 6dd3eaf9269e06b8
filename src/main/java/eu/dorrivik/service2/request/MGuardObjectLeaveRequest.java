/*
 * Carries an object number, activity and alarm numbers and an ObjectLeaveForm for leaving an
 * object, on top of the MGuard base request. Gson sends them under the keys ObjNum, ActivNum,
 * AlaNum and Form. The same four values travel through a Parcel after the base data, in that
 * order. It follows the same layout as the ETA request, with a form in place of a target position.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectLeaveForm;

/** Object: MGuardObjectLeave */
public class MGuardObjectLeaveRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<MGuardObjectLeaveRequest> CREATOR = new Parcelable.Creator<MGuardObjectLeaveRequest>() {

        @Override
        public MGuardObjectLeaveRequest createFromParcel(Parcel source) {
            return new MGuardObjectLeaveRequest(source);
        }

        @Override
        public MGuardObjectLeaveRequest[] newArray(int size) {
            return new MGuardObjectLeaveRequest[size];
        }
    };

    @Expose
    @SerializedName("ObjNum")
    private String mObjNum;
    
    /**
     * Primitive ints default to 0, which is parcelled and serialized like any set value.
     */
    @Expose
    @SerializedName("ActivNum")
    private int mActivityNum;
    
    @Expose
    @SerializedName("AlaNum")
    private int mAlarmNum;
    
    @Expose
    @SerializedName("Form")
    private ObjectLeaveForm mForm;
    
    public MGuardObjectLeaveRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mObjNum);
        dest.writeInt(this.mActivityNum);
        dest.writeInt(this.mAlarmNum);
        // The form is written as a nested Parcelable, so ObjectLeaveForm must itself be Parcelable
        // and loadable with its own class loader, as the Parcel constructor does.
        dest.writeParcelable(this.mForm, flags);
    }

    public MGuardObjectLeaveRequest(Parcel in) {
        super(in);
        this.mObjNum = in.readString();
        this.mActivityNum = in.readInt();
        this.mAlarmNum = in.readInt();
        this.mForm = in.readParcelable(ObjectLeaveForm.class.getClassLoader());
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

    public ObjectLeaveForm getForm() {
        return mForm;
    }

    public String getObjNum() {
        return mObjNum;
    }

    public void setActivityNum(int pActivityNum) {
        this.mActivityNum = pActivityNum;
    }

    public void setAlarmNum(int pAlarmNum) {
        this.mAlarmNum = pAlarmNum;
    }

    public void setForm(ObjectLeaveForm pForm) {
        this.mForm = pForm;
    }

    public void setObjNum(String pObjNum) {
        this.mObjNum = pObjNum;
    }
}

/*
 * Pairs an object record with an activity record, as found under the JSON keys Object and
 * Activity, and carries both through a Parcel as nested Parcelables.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MguardTagActivityResult implements Parcelable, Serializable {
    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Object")
    private MGuardObjectVO mObject;

    @Expose
    @SerializedName("Activity")
    private MGuardActivityVO mActivityVO;

    public MguardTagActivityResult() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each value's class name before its contents so the reader can
        // find the matching CREATOR. The object comes first, then the activity.
        dest.writeParcelable(this.mObject, flags);
        dest.writeParcelable(this.mActivityVO, flags);
    }

    public MguardTagActivityResult(Parcel in) {
        // The class loaders of the two value types let readParcelable resolve the recorded class
        // names. The read order must match the write order above.
        this.mObject = in.readParcelable(MGuardObjectVO.class.getClassLoader());
        this.mActivityVO = in.readParcelable(MGuardActivityVO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MguardTagActivityResult> CREATOR = new Creator<MguardTagActivityResult>() {
        public MguardTagActivityResult createFromParcel(Parcel source) {
            return new MguardTagActivityResult(source);
        }

        public MguardTagActivityResult[] newArray(int size) {
            return new MguardTagActivityResult[size];
        }
    };
    /** Getter-Setter */

    public MGuardActivityVO getActivityVO() {
        return mActivityVO;
    }

    public MGuardObjectVO getObject() {
        return mObject;
    }

    public void setActivityVO(MGuardActivityVO activityVO) {
        this.mActivityVO = activityVO;
    }

    public void setObject(MGuardObjectVO object) {
        this.mObject = object;
    }
}

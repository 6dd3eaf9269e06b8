/*
 * Holds the checked state of a guarded object as a string, together with the object itself, filled
 * from the JSON keys "State" and "Object". writeToParcel appends the state and then the object
 * after the base result fields, and the Parcel constructor reads them in that same order. The
 * no-argument constructor leaves both values null until the setters or JSON mapping fill them.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardObjectVO;

public class MGuardObjectCheckStateResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("State")
    public String mState;

    @Expose
    @SerializedName("Object")
    private MGuardObjectVO mObject;

    public MGuardObjectVO getObject() {
        return mObject;
    }

    public void setObject(MGuardObjectVO object) {
        this.mObject = object;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mState);
        // writeParcelable records the object's class name along with its data. A null object is
        // written as null, and readParcelable in the constructor gives null back.
        dest.writeParcelable(mObject, flags);
    }

    public MGuardObjectCheckStateResponse(Parcel in) {
        super(in);
        // Reads must follow the write order: the state string first, then the object.
        mState = in.readString();
        mObject = in.readParcelable(MGuardObjectVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardObjectCheckStateResponse> CREATOR = new Parcelable.Creator<MGuardObjectCheckStateResponse>()
    {
        public MGuardObjectCheckStateResponse createFromParcel(Parcel in)
        {
            return new MGuardObjectCheckStateResponse(in);
        }

        public MGuardObjectCheckStateResponse[] newArray(int size)
        {
            return new MGuardObjectCheckStateResponse[size];
        }
    };

    public MGuardObjectCheckStateResponse() {
    }

}

/*
 * Adds an Action string to the MGuard base request for the emergency call; Gson sends it under the
 * key Action, and the Parcel path stores it after the base request's data.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Object: MGuardEmergency */
public class MGuardEmergencyRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<MGuardEmergencyRequest> CREATOR = new Parcelable.Creator<MGuardEmergencyRequest>() {

        @Override
        public MGuardEmergencyRequest createFromParcel(Parcel source) {
            return new MGuardEmergencyRequest(source);
        }

        @Override
        public MGuardEmergencyRequest[] newArray(int size) {
            return new MGuardEmergencyRequest[size];
        }
    };

    @Expose
    @SerializedName("Action")
    private String mAction;

    /**
     * The action starts null until setAction assigns it.
     */
    public MGuardEmergencyRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, after super.writeToParcel, and read last in the Parcel constructor; a null
        // action survives the round trip as null.
        dest.writeString(this.mAction);
    }

    public MGuardEmergencyRequest(Parcel in) {
        super(in);
        this.mAction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    public String getAction() {
        return mAction;
    }
    
    public void setAction(String pAction) {
        this.mAction = pAction;
    }
}

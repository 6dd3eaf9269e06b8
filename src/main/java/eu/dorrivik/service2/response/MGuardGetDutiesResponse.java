/*
 * Carries the active duties from the JSON key "ActiveDuties". It writes them into a Parcel as a
 * typed list after the AppRestResult fields, and the Parcel constructor restores them in the same
 * order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardDuty;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetDutiesResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("ActiveDuties")
    private List<MGuardDuty> mActiveDuties = new ArrayList<MGuardDuty>();

    public MGuardGetDutiesResponse() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The list is written without class names, so the reader must use MGuardDuty.CREATOR.
        out.writeTypedList(this.mActiveDuties);
    }

    public MGuardGetDutiesResponse(Parcel in) {
        super(in);
        // A list that was null when written is restored as null.
        this.mActiveDuties = in.createTypedArrayList(MGuardDuty.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Android components to rebuild a response or create an array of them.
     */
    public static final Creator<MGuardGetDutiesResponse> CREATOR = new Creator<MGuardGetDutiesResponse>(){
        @Override
        public MGuardGetDutiesResponse createFromParcel(Parcel source) {
            return new MGuardGetDutiesResponse(source);
        }

        @Override
        public MGuardGetDutiesResponse[] newArray(int size) {
            return new MGuardGetDutiesResponse[size];
        }
    };

    /**
     * Returns the live list.
     */
    public List<MGuardDuty> getActiveDuties() {
        return mActiveDuties;
    }

    public void setActiveDuties(List<MGuardDuty> activeDuties) {
        this.mActiveDuties = activeDuties;
    }
}

/*
 * Wraps the schedule object that a response returns under the JSON key "ObjectSchedule", on top of
 * the parent result's fields. In a parcel it follows the parent's data as a nested Parcelable. Its
 * part must be written and read right after super's part, or the two sides no longer line up.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectSchedule;
import eu.dorrivik.service2.model.ObjectScheduleResponse;

@SuppressWarnings("deprecation,serial")
public class SetObjectScheduleTimeResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SetObjectScheduleTimeResponse> CREATOR = new Parcelable.Creator<SetObjectScheduleTimeResponse>() {
        public SetObjectScheduleTimeResponse createFromParcel(Parcel p) {
            return new SetObjectScheduleTimeResponse(p);
        }

        public SetObjectScheduleTimeResponse[] newArray(int size) {
            return new SetObjectScheduleTimeResponse[size];
        }
    };

    @Expose
    @SerializedName("ObjectSchedule")
    private ObjectScheduleResponse mSchedule;

    public SetObjectScheduleTimeResponse() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(mSchedule, i);
    }

    public SetObjectScheduleTimeResponse(Parcel p) {
        super(p);
        // readParcelable uses the given class loader to resolve the class name that
        // writeParcelable recorded, then calls that class's CREATOR. A schedule that was null when
        // written comes back as null.
        mSchedule = p.readParcelable(ObjectSchedule.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ObjectScheduleResponse getSchedule() {
        return mSchedule;
    }

    public void setSchedule(ObjectScheduleResponse mSchedule) {
        this.mSchedule = mSchedule;
    }
}

/*
 * Carries the test-state details that a response returns under the JSON key "TestStateDetails", on
 * top of the parent result's own fields. When parceled, the details are nested as a Parcelable
 * after the parent's data. The Parcel constructor reads them back in that same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.TestStateDetails;

@SuppressWarnings("deprecation,serial")
public class SetObjectTestStateResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SetObjectTestStateResponse> CREATOR = new Parcelable.Creator<SetObjectTestStateResponse>() {
        public SetObjectTestStateResponse createFromParcel(Parcel p) {
            return new SetObjectTestStateResponse(p);
        }

        public SetObjectTestStateResponse[] newArray(int size) {
            return new SetObjectTestStateResponse[size];
        }
    };

    @Expose
    @SerializedName("TestStateDetails")
    private TestStateDetails mTestStateDetails;

    public SetObjectTestStateResponse() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeParcelable stores the concrete class name ahead of the object's data, which lets
        // the constructor rebuild it through TestStateDetails's class loader. Null details are
        // written as null and come back as null.
        parcel.writeParcelable(mTestStateDetails, i);
    }

    public SetObjectTestStateResponse(Parcel p) {
        super(p);
        mTestStateDetails = p.readParcelable(TestStateDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TestStateDetails getTestStateDetails() {
        return mTestStateDetails;
    }

    public void setTestStateDetails(TestStateDetails mTestStateDetails) {
        this.mTestStateDetails = mTestStateDetails;
    }
}

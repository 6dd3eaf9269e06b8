/*
 * Carries the details of one MGuardCollective from the JSON key "CollectiveObject". That object is
 * parcelled after the AppRestResult fields, with its class name recorded so it can be rebuilt on
 * the reading side.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardCollective;

public class MGuardGetCollectiveDetailsResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("CollectiveObject")
    private MGuardCollective mCollectiveObject;

    public MGuardGetCollectiveDetailsResponse() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeParcelable stores the class name and then the contents, or a null marker when there
        // is no collective.
        out.writeParcelable(mCollectiveObject, flags);
    }

    public MGuardGetCollectiveDetailsResponse(Parcel in) {
        super(in);
        // The class loader lets the parcel load the recorded class. The cast fails if another type
        // was written at this position.
        mCollectiveObject = (MGuardCollective)in.readParcelable(MGuardCollective.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Android components call this to rebuild one response or to size an array of them.
     */
    public static final Creator<MGuardGetCollectiveDetailsResponse> CREATOR =
        new Creator<MGuardGetCollectiveDetailsResponse>() {
            
            @Override
            public MGuardGetCollectiveDetailsResponse createFromParcel(Parcel source) {
                return new MGuardGetCollectiveDetailsResponse(source);
            }
            
            @Override
            public MGuardGetCollectiveDetailsResponse[] newArray(int size) {
                return new MGuardGetCollectiveDetailsResponse[size];
            }
    };

    /**
     * Null if the reply did not include a collective.
     */
    public MGuardCollective getCollectiveObject() {
        return mCollectiveObject;
    }

    public void setCollectiveObject(MGuardCollective mCollectiveObject) {
        this.mCollectiveObject = mCollectiveObject;
    }

}

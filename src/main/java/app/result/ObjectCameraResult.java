/*
 * Carries a list of object cameras with the base result state, built from a status and message, a
 * throwable, or a Parcel. The list follows the base fields in the parcel as a typed list and is
 * rebuilt with ObjectCamera.CREATOR in that same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ObjectCamera;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class ObjectCameraResult extends AppRestBaseResult {

    /**
     * Starts as an empty list, but the Parcel constructor replaces it.
     */
    public List<ObjectCamera> objectCameras = new ArrayList<>();

    public ObjectCameraResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public ObjectCameraResult(Throwable t) {
        super(-1, t);
    }

    public ObjectCameraResult(Parcel in) {
        super(in);
        // A null list written by the sender reads back as null, not as the empty default.
        objectCameras = in.createTypedArrayList(ObjectCamera.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(objectCameras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ObjectCameraResult> CREATOR = new Parcelable.Creator<ObjectCameraResult>() {
        @Override
        public ObjectCameraResult createFromParcel(Parcel in) {
            return new ObjectCameraResult(in);
        }

        @Override
        public ObjectCameraResult[] newArray(int size) {
            return new ObjectCameraResult[size];
        }
    };
}

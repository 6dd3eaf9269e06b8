/*
 * Parcelable result holding the camera-URL response. The base fields go first, then the response
 * as a nested Parcelable, and the Parcel constructor reads them in that same order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectCameraUrlResponse;

/**
 * Result that carries the stream address of one object camera.
 */
@SuppressWarnings("NullableProblems")
public final class CameraUrlResult extends AppRestBaseResult {
    public GetObjectCameraUrlResponse cameraUrlResponse;

    public CameraUrlResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public CameraUrlResult(Throwable _error) {
        // A failure gets status -1 and no response.
        super(-1, _error);
    }

    public CameraUrlResult(Parcel src) {
        super(src);
        // The response class's own loader is passed so the nested Parcelable's class can be found
        // when unmarshalling.
        cameraUrlResponse = src.readParcelable(GetObjectCameraUrlResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(cameraUrlResponse, flags);
    }

    /**
     * The required static CREATOR, which rebuilds the object through the Parcel constructor.
     */
    public static final Creator<CameraUrlResult> CREATOR = new Creator<CameraUrlResult>() {
        @Override   public CameraUrlResult createFromParcel(Parcel source) { return new CameraUrlResult(source); }
        @Override   public CameraUrlResult[] newArray(int size) { return new CameraUrlResult[size]; }
    };
}

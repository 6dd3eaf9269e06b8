/*
 * Parcelable result carrying a list of ServiceObject entries. The list starts empty rather than
 * null, so status and error results still hand callers an empty list. Its entries go into the
 * parcel after the base fields and come back in the same order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.ServiceObject;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the object list and the object searches: the groups with their alarm objects.
 */
@SuppressWarnings("NullableProblems")
public final class ServiceResponse extends AppRestBaseResult {
    /** The groups the server sent; empty when none came back. */
    public List<ServiceObject> serviceObjects = new ArrayList<>();

    public ServiceResponse(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ServiceResponse(Throwable _error) {
        super(-1, _error);
    }

    public ServiceResponse(Parcel src) {
        super(src);
        // Field initializers run after super(src) returns, so serviceObjects is already an empty
        // list here and readTypedList fills it in place.
        src.readTypedList(serviceObjects, ServiceObject.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(serviceObjects);
    }

    public static final Creator<ServiceResponse> CREATOR = new Creator<ServiceResponse>() {
        @Override   public ServiceResponse createFromParcel(Parcel source) { return new ServiceResponse(source); }
        @Override   public ServiceResponse[] newArray(int size) { return new ServiceResponse[size]; }
    };
}

/*
 * Parcelable result holding a GetUserActionsResponse. The status and error constructors leave the
 * response null, and the two-argument error form keeps a caller-chosen status code instead of -1.
 * Base fields are parcelled before the response and read back in that order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetUserActionsResponse;

/**
 * Result of loading the user actions of the current object.
 */
@SuppressWarnings("NullableProblems")
public final class UserActionsEvent extends AppRestBaseResult {
    public GetUserActionsResponse response;

    public UserActionsEvent(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public UserActionsEvent(Throwable _error) {
        super(-1, _error);
    }

    /**
     * Pairs the error with the given status code, for cases where -1 would hide the real code.
     */
    public UserActionsEvent(int _statusCode, Throwable _error) {
        super(_statusCode, _error);
    }

    public UserActionsEvent(Parcel src) {
        super(src);
        // Reads the response after the base fields, matching the order of writeToParcel.
        response = src.readParcelable(GetUserActionsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(response, flags);
    }

    public static final Creator<UserActionsEvent> CREATOR = new Creator<UserActionsEvent>() {
        @Override   public UserActionsEvent createFromParcel(Parcel source) { return new UserActionsEvent(source); }
        @Override   public UserActionsEvent[] newArray(int size) { return new UserActionsEvent[size]; }
    };
}

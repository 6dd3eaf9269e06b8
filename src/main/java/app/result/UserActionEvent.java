/*
 * Parcelable result holding an AppRestResult in restResult. The status and error constructors,
 * including the one that pairs an error with an explicit status code, leave restResult null.
 * writeToParcel and the Parcel constructor handle the base fields first and restResult second, and
 * must keep that order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * Result of starting a user action, with the server's reply body.
 */
@SuppressWarnings("NullableProblems")
public final class UserActionEvent extends AppRestBaseResult {
    public AppRestResult restResult;

    public UserActionEvent(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public UserActionEvent(Throwable _error) {
        super(-1, _error);
    }

    /**
     * Keeps the given status code with the error; the one-argument form fixes it at -1.
     */
    public UserActionEvent(int _statusCode, Throwable _error) {
        super(_statusCode, _error);
    }

    public UserActionEvent(Parcel src) {
        super(src);
        restResult = src.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(restResult, flags);
    }

    public static final Creator<UserActionEvent> CREATOR = new Creator<UserActionEvent>() {
        @Override   public UserActionEvent createFromParcel(Parcel source) { return new UserActionEvent(source); }
        @Override   public UserActionEvent[] newArray(int size) { return new UserActionEvent[size]; }
    };
}

/*
 * Parcelable result that adds no fields to AppRestBaseResult. Parcelling writes and reads only the
 * base fields.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Result of accepting the push notifications; only the status counts.
 */
@SuppressWarnings("NullableProblems")
public final class NotificationResult extends AppRestBaseResult {

    public NotificationResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public NotificationResult(Throwable _error) {
        // A plain failure is given status -1.
        super(-1, _error);
    }

    /**
     * A failure with an explicit status, for callers that need a code other than -1.
     */
    public NotificationResult(int _statusCode, Throwable _error) {
        super(_statusCode, _error);
    }

    public NotificationResult(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing of its own to write; the Parcel constructor likewise reads only the base fields.
        super.writeToParcel(dest, flags);
    }

    public static final Creator<NotificationResult> CREATOR = new Creator<NotificationResult>() {
        @Override   public NotificationResult createFromParcel(Parcel source) { return new NotificationResult(source); }
        @Override   public NotificationResult[] newArray(int size) { return new NotificationResult[size]; }
    };
}

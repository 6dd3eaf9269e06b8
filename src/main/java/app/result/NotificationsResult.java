/*
 * Parcelable result holding the list of push notifications fetched from the server. The status and
 * error constructors leave notifications null, and only the Parcel constructor fills it.
 * writeToParcel writes the base fields first and the list second, and the Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.PushNotification;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.List;

/**
 * Result carrying the push notifications read from the server; it travels to the notification
 * screen as the "model" extra.
 */
@SuppressWarnings("NullableProblems")
public final class NotificationsResult extends AppRestBaseResult {
    /**
     * Stays null unless it is assigned after construction or read back from a parcel.
     */
    public List<PushNotification> notifications;

    public NotificationsResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public NotificationsResult(Throwable _error) {
        super(-1, _error);
    }

    public NotificationsResult(int _statusCode, Throwable _error) {
        super(_statusCode, _error);
    }

    public NotificationsResult(Parcel src) {
        super(src);
        // If a null list was written, createTypedArrayList gives null back, so a round trip keeps
        // the null.
        notifications = src.createTypedArrayList(PushNotification.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(notifications);
    }

    public static final Creator<NotificationsResult> CREATOR = new Creator<NotificationsResult>() {
        @Override   public NotificationsResult createFromParcel(Parcel source) { return new NotificationsResult(source); }
        @Override   public NotificationsResult[] newArray(int size) { return new NotificationsResult[size]; }
    };
}

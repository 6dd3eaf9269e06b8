/*
 * Parcelable result with no fields of its own, so the base class writes and reads the whole
 * status. There is no writeToParcel override, and the Parcel constructor reads only what the base
 * wrote. A field added here would need both an override and a matching read in the same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

/**
 * Result that PlaceholderRequest waits for; it carries the base status only.
 */
public final class PlaceholderResult extends AppRestBaseResult {

    public PlaceholderResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results use status code -1.
     */
    public PlaceholderResult(Throwable _error) {
        super(-1, _error);
    }

    public PlaceholderResult(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Parcelable.Creator<PlaceholderResult> CREATOR = new Parcelable.Creator<PlaceholderResult>() {
        @Override
        public PlaceholderResult createFromParcel(Parcel in) {
            return new PlaceholderResult(in);
        }

        @Override
        public PlaceholderResult[] newArray(int size) {
            return new PlaceholderResult[size];
        }
    };
}

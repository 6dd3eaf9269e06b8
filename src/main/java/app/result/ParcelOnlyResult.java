/*
 * Sends only the base REST status or an error, with no payload of its own; reading and writing
 * defer fully to the superclass.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;

@SuppressWarnings("NullableProblems")
public final class ParcelOnlyResult extends AppRestBaseResult {

    public ParcelOnlyResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ParcelOnlyResult(Throwable _error) {
        // -1 is the status code for every result built from an error.
        super(-1, _error);
    }

    /**
     * Private so that unparcelling goes only through CREATOR; outside code uses the status or
     * error constructors.
     */
    private ParcelOnlyResult(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<ParcelOnlyResult> CREATOR = new Creator<ParcelOnlyResult>() {
        @Override   public ParcelOnlyResult createFromParcel(Parcel source) { return new ParcelOnlyResult(source); }
        @Override   public ParcelOnlyResult[] newArray(int size) { return new ParcelOnlyResult[size]; }
    };
}

/*
 * Holds only the base REST status or error and adds no fields, so its parcel form is exactly the
 * superclass's.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;

@SuppressWarnings("NullableProblems")
public final class PlainRestResult extends AppRestBaseResult {

    public PlainRestResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public PlainRestResult(Throwable _error) {
        // The error constructor fixes the status code at -1.
        super(-1, _error);
    }

    /**
     * Private: the CREATOR below is the only path from a parcel back to an instance.
     */
    private PlainRestResult(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<PlainRestResult> CREATOR = new Creator<PlainRestResult>() {
        @Override
        public PlainRestResult createFromParcel(Parcel source) {
            return new PlainRestResult(source);
        }

        @Override
        public PlainRestResult[] newArray(int size) {
            return new PlainRestResult[size];
        }
    };
}

/*
 * A result type with no fields beyond the base result, created from a status and message or from a
 * throwable. CREATOR is declared first but works as usual, rebuilding instances through the
 * private Parcel constructor, which reads only the base fields.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class EmptyResult extends AppRestBaseResult {

    public static final Parcelable.Creator<EmptyResult> CREATOR = new Parcelable.Creator<EmptyResult>() {
        @Override
        public EmptyResult createFromParcel(Parcel in) {
            return new EmptyResult(in);
        }

        @Override
        public EmptyResult[] newArray(int size) {
            return new EmptyResult[size];
        }
    };

    public EmptyResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public EmptyResult(Throwable t) {
        // Passes the fixed status -1 with the throwable.
        super(-1, t);
    }

    private EmptyResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}

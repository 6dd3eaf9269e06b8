/*
 * A field-less result type created from a throwable or from a status and message. writeToParcel
 * adds nothing to the base fields, and CREATOR rebuilds instances through the private Parcel
 * constructor, which reads those same fields.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class FailureResult extends AppRestBaseResult {
    public FailureResult(Throwable t) {
        // The throwable path always passes the fixed status -1.
        super(-1, t);
    }

    public FailureResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    private FailureResult(Parcel in) {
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

    public static final Parcelable.Creator<FailureResult> CREATOR = new Parcelable.Creator<FailureResult>() {
        @Override
        public FailureResult createFromParcel(Parcel in) {
            return new FailureResult(in);
        }

        @Override
        public FailureResult[] newArray(int size) {
            return new FailureResult[size];
        }
    };
}

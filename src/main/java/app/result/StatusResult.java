/*
 * A result type that adds nothing to the base result, built from a status and message or from a
 * throwable. The parcel holds only the base fields, and CREATOR is the sole caller of the private
 * Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class StatusResult extends AppRestBaseResult {
    public StatusResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public StatusResult(Throwable t) {
        // The throwable path passes the fixed status -1.
        super(-1, t);
    }

    private StatusResult(Parcel in) {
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

    public static final Parcelable.Creator<StatusResult> CREATOR = new Parcelable.Creator<StatusResult>() {
        @Override
        public StatusResult createFromParcel(Parcel in) {
            return new StatusResult(in);
        }

        @Override
        public StatusResult[] newArray(int size) {
            return new StatusResult[size];
        }
    };
}

/*
 * A field-less result type built from a throwable or from a status and message. Its parcel form is
 * exactly the base class's, written by writeToParcel and read back only through CREATOR, because
 * the Parcel constructor is private.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ErrorResult extends AppRestBaseResult {
    public ErrorResult(Throwable t) {
        // The throwable path always passes the fixed status -1.
        super(-1, t);
    }

    public ErrorResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    private ErrorResult(Parcel in) {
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

    public static final Parcelable.Creator<ErrorResult> CREATOR = new Parcelable.Creator<ErrorResult>() {
        @Override
        public ErrorResult createFromParcel(Parcel in) {
            return new ErrorResult(in);
        }

        @Override
        public ErrorResult[] newArray(int size) {
            return new ErrorResult[size];
        }
    };
}

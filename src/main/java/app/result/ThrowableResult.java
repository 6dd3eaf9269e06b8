/*
 * A field-less result type built from a throwable or from a status and message. writeToParcel
 * emits only the base fields, and CREATOR restores them through the private Parcel constructor, so
 * the two must stay in step with the base class.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ThrowableResult extends AppRestBaseResult {
    public ThrowableResult(Throwable t) {
        // The throwable path always supplies the fixed status -1.
        super(-1, t);
    }

    public ThrowableResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    private ThrowableResult(Parcel in) {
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

    public static final Parcelable.Creator<ThrowableResult> CREATOR = new Parcelable.Creator<ThrowableResult>() {
        @Override
        public ThrowableResult createFromParcel(Parcel in) {
            return new ThrowableResult(in);
        }

        @Override
        public ThrowableResult[] newArray(int size) {
            return new ThrowableResult[size];
        }
    };

}

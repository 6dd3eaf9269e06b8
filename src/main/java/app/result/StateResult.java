/*
 * A field-less result type created from a throwable or from a status and message. Parceling writes
 * and reads only the base fields, and the private Parcel constructor is reached only through
 * CREATOR.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class StateResult extends AppRestBaseResult {
    public StateResult(Throwable t) {
        // The throwable path passes the fixed status -1.
        super(-1, t);
    }

    public StateResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    private StateResult(Parcel in) {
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

    public static final Parcelable.Creator<StateResult> CREATOR = new Parcelable.Creator<StateResult>() {
        @Override
        public StateResult createFromParcel(Parcel in) {
            return new StateResult(in);
        }

        @Override
        public StateResult[] newArray(int size) {
            return new StateResult[size];
        }
    };
}

/*
 * Adds no fields to the base result and can be created only from a status and message, since it
 * has no throwable constructor. Parceling delegates entirely to the base class, and CREATOR is the
 * only path to the private Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class ConfirmResult extends AppRestBaseResult {
    public ConfirmResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    private ConfirmResult(Parcel in) {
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

    public static final Parcelable.Creator<ConfirmResult> CREATOR = new Parcelable.Creator<ConfirmResult>() {
        @Override
        public ConfirmResult createFromParcel(Parcel in) {
            return new ConfirmResult(in);
        }

        @Override
        public ConfirmResult[] newArray(int size) {
            return new ConfirmResult[size];
        }
    };
}

/*
 * Carries an alarm object's details alongside the base result state, built from a status and
 * message, from a throwable, or back out of a Parcel. Parcel writing and reading both handle the
 * base fields first and then the single nested parcelable, so the two sides must keep the same
 * order or the details would be read from the wrong bytes.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.AlarmObjectDetails;
import eu.dorrivik.service2.response.AppRestBaseResult;

public final class AlarmDetailsResult extends AppRestBaseResult {

    public AlarmObjectDetails alarmObjectDetails;

    public AlarmDetailsResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public AlarmDetailsResult(Throwable t) {
        // Passes the fixed status -1 together with the throwable.
        super(-1, t);
    }

    public AlarmDetailsResult(Parcel in) {
        super(in);
        // A null field written by writeToParcel comes back here as null.
        alarmObjectDetails = in.readParcelable(AlarmObjectDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(alarmObjectDetails, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AlarmDetailsResult> CREATOR = new Parcelable.Creator<AlarmDetailsResult>() {
        @Override
        public AlarmDetailsResult createFromParcel(Parcel in) {
            return new AlarmDetailsResult(in);
        }

        @Override
        public AlarmDetailsResult[] newArray(int size) {
            return new AlarmDetailsResult[size];
        }
    };
}

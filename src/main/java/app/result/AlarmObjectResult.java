/*
 * Carries an alarm object overview alongside the shared REST result status so the pair can cross
 * an Android parcel. Callers build it from a status or an error, then set the overview through the
 * public field.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.dorrivik.service2.response.AppRestBaseResult;

@SuppressWarnings("NullableProblems")
public final class AlarmObjectResult extends AppRestBaseResult {
    public AlarmObjectOverview alarmObject;

    public AlarmObjectResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public AlarmObjectResult(Throwable _error) {
        // Every result built from an error gets status code -1.
        super(-1, _error);
    }

    public AlarmObjectResult(Parcel src) {
        super(src);
        // Must come after super(src) because writeToParcel writes the base state first; an
        // overview written as null comes back as null.
        alarmObject = src.readParcelable(AlarmObjectOverview.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(alarmObject, flags);
    }

    public static final Creator<AlarmObjectResult> CREATOR = new Creator<AlarmObjectResult>() {
        @Override   public AlarmObjectResult createFromParcel(Parcel source) { return new AlarmObjectResult(source); }
        @Override   public AlarmObjectResult[] newArray(int size) { return new AlarmObjectResult[size]; }
    };
}

/*
 * Carries the outcome of one alarm cancel as a Parcelable: the base status fields, the alarm id
 * and the parsed server result. writeToParcel and the Parcel constructor keep the same order: base
 * fields, then alarmId, then appResult. Changing one without the other shifts every value read
 * back.
 */
package result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

/**
 * Result of cancelling one alarm: the alarm id and the server's answer.
 */
@SuppressWarnings("NullableProblems")
public final class CancelAlarmResult extends AppRestBaseResult {
    public String alarmId;
    public AppRestResult appResult;

    public CancelAlarmResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Errors get status code -1 and leave alarmId and appResult null.
     */
    public CancelAlarmResult(Throwable _error) {
        super(-1, _error);
    }

    public CancelAlarmResult(Parcel src) {
        super(src);
        alarmId = src.readString();
        appResult = src.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(alarmId);
        dest.writeParcelable(appResult, flags);
    }

    /**
     * Android uses CREATOR to rebuild the object from a parcel, through the Parcel constructor.
     */
    public static final Creator<CancelAlarmResult> CREATOR = new Creator<CancelAlarmResult>() {
        @Override   public CancelAlarmResult createFromParcel(Parcel source) { return new CancelAlarmResult(source); }
        @Override   public CancelAlarmResult[] newArray(int size) { return new CancelAlarmResult[size]; }
    };
}

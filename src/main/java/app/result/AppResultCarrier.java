/*
 * Holds an application REST result next to the base status or error, and parcels both with the
 * base state first and the nested result second.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

@SuppressWarnings("NullableProblems")
public final class AppResultCarrier extends AppRestBaseResult {
    public AppRestResult appResult;

    public AppResultCarrier(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public AppResultCarrier(Throwable _error) {
        // The error path always passes -1 as the status code alongside the throwable.
        super(-1, _error);
    }

    public AppResultCarrier(Parcel src) {
        super(src);
        appResult = src.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passing flags on gives the nested result the same write context, such as a return-value
        // write.
        dest.writeParcelable(appResult, flags);
    }

    public static final Creator<AppResultCarrier> CREATOR = new Creator<AppResultCarrier>() {
        @Override public AppResultCarrier createFromParcel(Parcel source) { return new AppResultCarrier(source); }
        @Override public AppResultCarrier[] newArray(int size) { return new AppResultCarrier[size]; }
    };
}

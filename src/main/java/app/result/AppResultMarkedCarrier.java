/*
 * Pairs an application REST result with the base status for in-process use, but parcels only the
 * base part. A copy made through CREATOR therefore always has a null payload field, so code that
 * reads the field after unparcelling has to handle null.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

@SuppressWarnings("NullableProblems")
public final class AppResultMarkedCarrier extends AppRestBaseResult {
    // Not written to or read from the parcel
    public AppRestResult appResult;

    public AppResultMarkedCarrier(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public AppResultMarkedCarrier(Throwable _error) {
        super(-1, _error);
    }

    /**
     * Private because only CREATOR rebuilds instances; it restores nothing beyond the superclass
     * state.
     */
    private AppResultMarkedCarrier(Parcel src) {
        super(src);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<AppResultMarkedCarrier> CREATOR = new Creator<AppResultMarkedCarrier>() {
        @Override public AppResultMarkedCarrier createFromParcel(Parcel source) { return new AppResultMarkedCarrier(source); }
        @Override public AppResultMarkedCarrier[] newArray(int size) { return new AppResultMarkedCarrier[size]; }
    };
}

/*
 * Carries an object test zones response next to the base REST status across a parcel, written and
 * read in the same base-then-response order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTestZonesResponse;

@SuppressWarnings("NullableProblems")
public final class ObjectTestZonesResult extends AppRestBaseResult {
    public GetObjectTestZonesResponse testZones;

    public ObjectTestZonesResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ObjectTestZonesResult(Throwable _error) {
        // A result built from an error has status code -1 and no zones response until one is set.
        super(-1, _error);
    }

    public ObjectTestZonesResult(Parcel src) {
        super(src);
        // Swapping this with super(src) would read the base bytes as the response and misalign
        // every later field.
        testZones = src.readParcelable(GetObjectTestZonesResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(testZones, flags);
    }

    public static final Creator<ObjectTestZonesResult> CREATOR = new Creator<ObjectTestZonesResult>() {
        @Override   public ObjectTestZonesResult createFromParcel(Parcel source) { return new ObjectTestZonesResult(source); }
        @Override   public ObjectTestZonesResult[] newArray(int size) { return new ObjectTestZonesResult[size]; }
    };
}

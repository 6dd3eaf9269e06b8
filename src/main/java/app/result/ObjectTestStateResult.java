/*
 * Wraps the response to an object test state query with the base REST status so it can be passed
 * in a parcel; the response follows the base state on both write and read.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTestStateResponse;

@SuppressWarnings("NullableProblems")
public final class ObjectTestStateResult extends AppRestBaseResult {
    public GetObjectTestStateResponse testState;

    public ObjectTestStateResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ObjectTestStateResult(Throwable _error) {
        super(-1, _error);
    }

    public ObjectTestStateResult(Parcel src) {
        super(src);
        // A response field that was null is written as a null marker and reads back as null, so
        // readers must allow for it.
        testState = src.readParcelable(GetObjectTestStateResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(testState, flags);
    }

    public static final Creator<ObjectTestStateResult> CREATOR = new Creator<ObjectTestStateResult>() {
        @Override   public ObjectTestStateResult createFromParcel(Parcel source) { return new ObjectTestStateResult(source); }
        @Override   public ObjectTestStateResult[] newArray(int size) { return new ObjectTestStateResult[size]; }
    };
}

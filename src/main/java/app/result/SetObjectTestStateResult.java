/*
 * Wraps the response to setting an object's test state with the base REST status, so it can cross
 * a parcel. The status and error constructors leave the response null for the caller to fill, and
 * parcelling writes it after the base state.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.SetObjectTestStateResponse;

@SuppressWarnings("NullableProblems")
public final class SetObjectTestStateResult extends AppRestBaseResult {
    public SetObjectTestStateResponse setTestState;

    public SetObjectTestStateResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public SetObjectTestStateResult(Throwable _error) {
        super(-1, _error);
    }

    public SetObjectTestStateResult(Parcel src) {
        super(src);
        // Reading right after super(src) matches the write order, and the response's class loader
        // resolves its creator by name.
        setTestState = src.readParcelable(SetObjectTestStateResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(setTestState, flags);
    }

    public static final Creator<SetObjectTestStateResult> CREATOR = new Creator<SetObjectTestStateResult>() {
        @Override
        public SetObjectTestStateResult createFromParcel(Parcel source) {
            return new SetObjectTestStateResult(source);
        }

        @Override
        public SetObjectTestStateResult[] newArray(int size) {
            return new SetObjectTestStateResult[size];
        }
    };
}

/*
 * Wraps another base REST result inside an outer one, so a status and a second, nested result
 * travel through a parcel together. The nested field is declared at the end and follows the outer
 * state in the parcel.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;

@SuppressWarnings("NullableProblems")
public final class BaseRestResultHolder extends AppRestBaseResult {

    public BaseRestResultHolder(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public BaseRestResultHolder(Throwable _error) {
        super(-1, _error);
    }

    public BaseRestResultHolder(Parcel src) {
        super(src);
        // writeParcelable records the concrete class name, so a nested subclass comes back as that
        // subclass if the given loader can find it.
        baseResult = src.readParcelable(AppRestBaseResult.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(baseResult, flags);
    }

    public static final Creator<BaseRestResultHolder> CREATOR = new Creator<BaseRestResultHolder>() {
        @Override   public BaseRestResultHolder createFromParcel(Parcel source) { return new BaseRestResultHolder(source); }
        @Override   public BaseRestResultHolder[] newArray(int size) { return new BaseRestResultHolder[size]; }
    };

    /* FIELDS */
    public AppRestBaseResult baseResult;
}

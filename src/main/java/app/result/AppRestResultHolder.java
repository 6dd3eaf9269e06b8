/*
 * Nests a general application REST result inside the base result type so it can travel through a
 * parcel. Its single payload field is declared at the bottom of the class and is read and written
 * after the base state.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

@SuppressWarnings("NullableProblems")
public final class AppRestResultHolder extends AppRestBaseResult {

    public AppRestResultHolder(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public AppRestResultHolder(Throwable _error) {
        super(-1, _error);
    }

    public AppRestResultHolder(Parcel src) {
        super(src);
        // The nested class loader lets the parcel find the payload's creator by the class name
        // that writeParcelable stored.
        appResult = src.readParcelable(AppRestResult.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appResult, flags);
    }

    public static final Creator<AppRestResultHolder> CREATOR = new Creator<AppRestResultHolder>() {
        @Override   public AppRestResultHolder createFromParcel(Parcel source) { return new AppRestResultHolder(source); }
        @Override   public AppRestResultHolder[] newArray(int size) { return new AppRestResultHolder[size]; }
    };

    /* FIELDS */
    public AppRestResult appResult;
}

/*
 * Adds no data to the base result and exists as a distinct parcelable type built from a status and
 * message or from a throwable. Its parcel holds only the base fields, and CREATOR rebuilds it
 * through the private Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class CodeResult extends AppRestBaseResult {
    public CodeResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public CodeResult(Throwable t) {
        // Uses the fixed status -1 for the throwable case.
        super(-1, t);
    }

    private CodeResult(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<CodeResult> CREATOR = new Parcelable.Creator<CodeResult>() {
        @Override
        public CodeResult createFromParcel(Parcel in) {
            return new CodeResult(in);
        }

        @Override
        public CodeResult[] newArray(int size) {
            return new CodeResult[size];
        }
    };
}

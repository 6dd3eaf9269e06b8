/*
 * Wraps a Retrofit response or a throwable in the base result, with no fields of its own to
 * parcel. writeToParcel writes only the base fields, and CREATOR reads them back through the
 * private Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class ResponseWrapperResult extends AppRestBaseResult {
    public ResponseWrapperResult(Throwable t) {
        // Passes the fixed status -1 with the throwable.
        super(-1, t);
    }

    public ResponseWrapperResult(Response response) {
        // The raw Response type accepts a response with any body type.
        super(response);
    }

    private ResponseWrapperResult(Parcel in) {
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

    public static final Parcelable.Creator<ResponseWrapperResult> CREATOR = new Parcelable.Creator<ResponseWrapperResult>() {
        @Override
        public ResponseWrapperResult createFromParcel(Parcel in) {
            return new ResponseWrapperResult(in);
        }

        @Override
        public ResponseWrapperResult[] newArray(int size) {
            return new ResponseWrapperResult[size];
        }
    };
}

/*
 * Wraps a Retrofit response or a throwable in the base result, and also has a no-argument
 * constructor that needs the base class to have one. It parcels no fields of its own, and CREATOR
 * rebuilds it through the private Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class ResponseDefaultResult extends AppRestBaseResult {

    public ResponseDefaultResult() {
    }

    /**
     * Takes a raw Response, so a response with any body type is accepted.
     */
    public ResponseDefaultResult(Response response) {
        super(response);
    }

    public ResponseDefaultResult(Throwable t) {
        // Passes the fixed status -1 with the throwable.
        super(-1, t);
    }

    private ResponseDefaultResult(Parcel in) {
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

    public static final Parcelable.Creator<ResponseDefaultResult> CREATOR = new Parcelable.Creator<ResponseDefaultResult>() {
        @Override
        public ResponseDefaultResult createFromParcel(Parcel in) {
            return new ResponseDefaultResult(in);
        }

        @Override
        public ResponseDefaultResult[] newArray(int size) {
            return new ResponseDefaultResult[size];
        }
    };
}

/*
 * Wraps a Retrofit response or a throwable in the base result, and also allows no-argument
 * construction, which depends on a no-argument base constructor. Its parcel form is the base
 * fields only, and CREATOR rebuilds it via the private Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

import retrofit2.Response;

public final class RetrofitResponseResult extends AppRestBaseResult {
    public RetrofitResponseResult() {
    }

    public RetrofitResponseResult(Throwable t) {
        // Passes the fixed status -1 with the throwable.
        super(-1, t);
    }

    public RetrofitResponseResult(Response response) {
        // Accepts a raw Response, so a response with any body type can be passed.
        super(response);
    }

    private RetrofitResponseResult(Parcel in) {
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

    public static final Parcelable.Creator<RetrofitResponseResult> CREATOR = new Parcelable.Creator<RetrofitResponseResult>() {
        @Override
        public RetrofitResponseResult createFromParcel(Parcel in) {
            return new RetrofitResponseResult(in);
        }

        @Override
        public RetrofitResponseResult[] newArray(int size) {
            return new RetrofitResponseResult[size];
        }
    };
}

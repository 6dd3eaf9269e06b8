/*
 * Parcelable result of the accept-terms call. AppRestBaseResult carries the status and error, and
 * this class adds the parsed body. writeToParcel writes the base fields, then body as a
 * Serializable, and the Parcel constructor reads them back in the same order. Changing one order
 * without the other misreads the parcel.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AcceptTermsResponse;

import retrofit2.Response;

/**
 * Result of accepting the terms; body holds the parsed answer of a successful call.
 */
@SuppressWarnings("NullableProblems")
public final class AcceptTermsResult extends AppRestBaseResult {
    public AcceptTermsResponse body;

    public AcceptTermsResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results always use status code -1, and body stays null.
     */
    public AcceptTermsResult(Throwable _error) {
        super(-1, _error);
    }

    /**
     * Built from a raw Response; body is not filled here.
     */
    public AcceptTermsResult(Response response) {
        super(response);
    }

    public AcceptTermsResult(Parcel src) {
        super(src);
        // The cast means only an AcceptTermsResponse, or null, may have been written.
        body = (AcceptTermsResponse) src.readSerializable();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(body);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<AcceptTermsResult> CREATOR = new Creator<AcceptTermsResult>() {
        @Override   public AcceptTermsResult createFromParcel(Parcel source) { return new AcceptTermsResult(source); }
        @Override   public AcceptTermsResult[] newArray(int size) { return new AcceptTermsResult[size]; }
    };
}

/*
 * Parcelable result wrapping a GetSecurityInfoResponse. It can be built from a status, from an
 * error, or from a Retrofit Response handed to the base, and none of these constructors sets the
 * response field. Parcelling writes the base fields first and the response second. The Parcel
 * constructor reads them in that order and uses the response class's loader to rebuild it.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityInfoResponse;

import retrofit2.Response;

/**
 * Result that wraps the security info response so it can be parcelled.
 */
@SuppressWarnings("NullableProblems")
public final class SecurityInfoResult extends AppRestBaseResult {
    public GetSecurityInfoResponse response;

    public SecurityInfoResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results always use status code -1, and response stays null.
     */
    public SecurityInfoResult(Throwable _error) {
        super(-1, _error);
    }

    /**
     * Passes the raw Retrofit response to the base; the response field here stays null until it is
     * assigned.
     */
    public SecurityInfoResult(Response response) {
        super(response);
    }

    public SecurityInfoResult(Parcel src) {
        super(src);
        response = src.readParcelable(GetSecurityInfoResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(response, flags);
    }

    public static final Creator<SecurityInfoResult> CREATOR = new Creator<SecurityInfoResult>() {
        @Override   public SecurityInfoResult createFromParcel(Parcel source) { return new SecurityInfoResult(source); }
        @Override   public SecurityInfoResult[] newArray(int size) { return new SecurityInfoResult[size]; }
    };
}

/*
 * Parcelable result for a credentials check, holding the parsed CheckCredentialsResponse in body.
 * The status, error and Retrofit Response constructors all leave body unset. writeToParcel writes
 * the base fields and then body, and the Parcel constructor reads them in the same order with the
 * body class's loader.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.CheckCredentialsResponse;

import retrofit2.Response;

/**
 * Result of the session check; body holds the parsed answer of a successful call.
 */
@SuppressWarnings("NullableProblems")
public final class ValidateCredentialsResult extends AppRestBaseResult {
    public CheckCredentialsResponse body;

    public ValidateCredentialsResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results always use status code -1, and body stays null.
     */
    public ValidateCredentialsResult(Throwable _error) {
        super(-1, _error);
    }

    /**
     * The Retrofit response goes to the base only; body is not taken from it and stays null until
     * assigned.
     */
    public ValidateCredentialsResult(Response response) {
        super(response);
    }

    public ValidateCredentialsResult(Parcel src) {
        super(src);
        // Must come after super(src), because the base fields come first in the parcel.
        body = src.readParcelable(CheckCredentialsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(body, flags);
    }

    public static final Creator<ValidateCredentialsResult> CREATOR = new Creator<ValidateCredentialsResult>() {
        @Override   public ValidateCredentialsResult createFromParcel(Parcel source) { return new ValidateCredentialsResult(source); }
        @Override   public ValidateCredentialsResult[] newArray(int size) { return new ValidateCredentialsResult[size]; }
    };
}

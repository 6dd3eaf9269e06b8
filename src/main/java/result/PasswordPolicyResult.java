/*
 * Carries the password policy fetched from the server, built from a Retrofit response, a status
 * pair, an error or a parcel. The Retrofit constructor lets the base class take the HTTP status
 * and keeps the parsed body. writeToParcel and the Parcel constructor handle the base fields first
 * and the policy last, so both must change together.
 */
package result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetPasswordPolicyReponse;

import retrofit2.Response;

/**
 * Result that wraps the password policy the server asks new passwords to meet.
 */
@SuppressWarnings("NullableProblems")
public final class PasswordPolicyResult extends AppRestBaseResult {
    public GetPasswordPolicyReponse response;

    public PasswordPolicyResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results always use status code -1, and response stays null.
     */
    public PasswordPolicyResult(Throwable _error) {
        super(-1, _error);
    }

    public PasswordPolicyResult(Response<GetPasswordPolicyReponse> httpResponse) {
        super(httpResponse);
        // Retrofit's body() is null for a non-2xx answer, so response can be null even when this
        // constructor is used.
        response = httpResponse.body();
    }

    public PasswordPolicyResult(Parcel src) {
        super(src);
        response = src.readParcelable(GetPasswordPolicyReponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(response, flags);
    }

    public static final Creator<PasswordPolicyResult> CREATOR = new Creator<PasswordPolicyResult>() {
        @Override   public PasswordPolicyResult createFromParcel(Parcel source) { return new PasswordPolicyResult(source); }
        @Override   public PasswordPolicyResult[] newArray(int size) { return new PasswordPolicyResult[size]; }
    };
}

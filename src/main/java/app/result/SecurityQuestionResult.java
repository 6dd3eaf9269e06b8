/*
 * Parcelable result wrapping a GetSecurityQuestionResponse. It can be built from a status, an
 * error or a Retrofit Response, and none of these sets the response field. writeToParcel puts the
 * base fields before the response, and the Parcel constructor must read them back in that same
 * order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetSecurityQuestionResponse;

import retrofit2.Response;

/**
 * The response field is filled only by the Parcel constructor or by direct assignment.
 */
@SuppressWarnings("NullableProblems")
public final class SecurityQuestionResult extends AppRestBaseResult {
    public GetSecurityQuestionResponse response;

    public SecurityQuestionResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    /**
     * Error results always use status code -1, and response stays null.
     */
    public SecurityQuestionResult(Throwable _error) {
        super(-1, _error);
    }

    /**
     * The Retrofit response goes to the base only, so the response field stays null here.
     */
    public SecurityQuestionResult(Response response) {
        super(response);
    }

    public SecurityQuestionResult(Parcel src) {
        super(src);
        // The class loader of GetSecurityQuestionResponse lets readParcelable find that type's
        // creator.
        response = src.readParcelable(GetSecurityQuestionResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(response, flags);
    }

    public static final Creator<SecurityQuestionResult> CREATOR = new Creator<SecurityQuestionResult>() {
        @Override   public SecurityQuestionResult createFromParcel(Parcel source) { return new SecurityQuestionResult(source); }
        @Override   public SecurityQuestionResult[] newArray(int size) { return new SecurityQuestionResult[size]; }
    };
}

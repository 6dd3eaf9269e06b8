/*
 * Parcelable result of a password change. The base class holds the status and error, and
 * baseResult holds the parsed answer. writeToParcel writes the base fields and then baseResult as
 * a Serializable, and the Parcel constructor must read them in that same order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.ChangePasswordResponse;

import retrofit2.Response;

/**
 * Result of a password change; baseResult holds the parsed answer of a successful call.
 */
@SuppressWarnings("NullableProblems")
public final class ChangePasswordResult extends AppRestBaseResult {
    public ChangePasswordResponse baseResult;

    public ChangePasswordResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ChangePasswordResult(Throwable _error) {
        // A failure gets status -1, and baseResult stays null.
        super(-1, _error);
    }

    public ChangePasswordResult(Response response) {
        // Built from a raw Response; baseResult is not set here.
        super(response);
    }

    public ChangePasswordResult(Parcel src) {
        super(src);
        // The cast accepts only a ChangePasswordResponse or null from the parcel.
        baseResult = (ChangePasswordResponse) src.readSerializable();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(baseResult);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling.
     */
    public static final Creator<ChangePasswordResult> CREATOR = new Creator<ChangePasswordResult>() {
        @Override   public ChangePasswordResult createFromParcel(Parcel source) { return new ChangePasswordResult(source); }
        @Override   public ChangePasswordResult[] newArray(int size) { return new ChangePasswordResult[size]; }
    };
}

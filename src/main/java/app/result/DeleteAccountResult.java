/*
 * Parcelable result of an account deletion. The status and error live in the base class, and
 * baseResult holds the parsed answer. writeToParcel writes the base fields and then baseResult as
 * a Serializable, and the Parcel constructor reads back in the same order.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.DeleteAccountResponse;

import retrofit2.Response;

/**
 * Result of an account deletion; baseResult holds the parsed answer of a successful call.
 */
@SuppressWarnings("NullableProblems")
public final class DeleteAccountResult extends AppRestBaseResult {
    public DeleteAccountResponse baseResult;

    public DeleteAccountResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public DeleteAccountResult(Throwable _error) {
        // A failure gets status -1 and leaves baseResult null.
        super(-1, _error);
    }

    public DeleteAccountResult(Response response) {
        // Built from a raw Response; baseResult is not filled here.
        super(response);
    }

    public DeleteAccountResult(Parcel src) {
        super(src);
        // The cast accepts only a DeleteAccountResponse or null from the parcel.
        baseResult = (DeleteAccountResponse) src.readSerializable();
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
    public static final Creator<DeleteAccountResult> CREATOR = new Creator<DeleteAccountResult>() {
        @Override   public DeleteAccountResult createFromParcel(Parcel source) { return new DeleteAccountResult(source); }
        @Override   public DeleteAccountResult[] newArray(int size) { return new DeleteAccountResult[size]; }
    };
}

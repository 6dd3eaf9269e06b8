/*
 * Pairs an object texts response with the base REST status for parcel transfer; the texts follow
 * the base state when written and when read.
 */
package app.result;

import android.os.Parcel;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectTextsResponse;

@SuppressWarnings("NullableProblems")
public final class ObjectTextsResult extends AppRestBaseResult {
    public GetObjectTextsResponse texts;

    public ObjectTextsResult(int _statusCode, String _statusDesc) {
        super(_statusCode, _statusDesc);
    }

    public ObjectTextsResult(Throwable _error) {
        super(-1, _error);
    }

    public ObjectTextsResult(Parcel src) {
        super(src);
        // Uses the response's class loader so the parcel can locate its creator; a value written
        // as null reads back as null.
        texts = src.readParcelable(GetObjectTextsResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(texts, flags);
    }

    public static final Creator<ObjectTextsResult> CREATOR = new Creator<ObjectTextsResult>() {
        @Override public ObjectTextsResult createFromParcel(Parcel source) { return new ObjectTextsResult(source); }
        @Override public ObjectTextsResult[] newArray(int size) { return new ObjectTextsResult[size]; }
    };
}

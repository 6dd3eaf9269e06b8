/*
 * A result type with no own fields, created from a status and message or from a throwable. Its
 * parcel content is just the base class's fields, and CREATOR is the only route to the private
 * Parcel constructor.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;

public final class MessageResult extends AppRestBaseResult {
    public MessageResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public MessageResult(Throwable t) {
        // The throwable path passes the fixed status -1.
        super(-1, t);
    }

    private MessageResult(Parcel in) {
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

    public static final Parcelable.Creator<MessageResult> CREATOR = new Parcelable.Creator<MessageResult>() {
        @Override
        public MessageResult createFromParcel(Parcel in) {
            return new MessageResult(in);
        }

        @Override
        public MessageResult[] newArray(int size) {
            return new MessageResult[size];
        }
    };
}

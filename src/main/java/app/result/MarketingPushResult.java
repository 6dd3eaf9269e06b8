/*
 * Attaches a marketing push response to the base result state, built from a status and message, a
 * throwable, or a Parcel. Callers set the public field. writeToParcel appends it after the base
 * fields as a single parcelable, and the Parcel constructor reads it back at that same position.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;

public final class MarketingPushResult extends AppRestBaseResult {

    public GetMarketingPushResponse marketingPush;

    public MarketingPushResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public MarketingPushResult(Throwable t) {
        super(-1, t);
    }

    public MarketingPushResult(Parcel in) {
        super(in);
        // Yields null when the sender wrote a null field.
        marketingPush = in.readParcelable(GetMarketingPushResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(marketingPush, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MarketingPushResult> CREATOR = new Parcelable.Creator<MarketingPushResult>() {
        @Override
        public MarketingPushResult createFromParcel(Parcel in) {
            return new MarketingPushResult(in);
        }

        @Override
        public MarketingPushResult[] newArray(int size) {
            return new MarketingPushResult[size];
        }
    };
}

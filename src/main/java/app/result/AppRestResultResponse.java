/*
 * Holds a nested AppRestResult on top of the base result, built from a status and message, from a
 * throwable, or from a Parcel. Callers set the public field after construction. writeToParcel
 * appends it after the base fields, and the Parcel constructor reads it back in that same
 * position.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

public final class AppRestResultResponse extends AppRestBaseResult {
    public AppRestResult appRestResult;

    public AppRestResultResponse(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public AppRestResultResponse(Throwable t) {
        super(-1, t);
    }

    public AppRestResultResponse(Parcel in) {
        super(in);
        // Returns null when a null field was written by the sender.
        appRestResult = in.readParcelable(AppRestResult.class.getClassLoader());

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appRestResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppRestResultResponse> CREATOR = new Parcelable.Creator<AppRestResultResponse>() {
        @Override
        public AppRestResultResponse createFromParcel(Parcel in) {
            return new AppRestResultResponse(in);
        }

        @Override
        public AppRestResultResponse[] newArray(int size) {
            return new AppRestResultResponse[size];
        }
    };
}

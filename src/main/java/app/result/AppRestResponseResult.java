/*
 * Wraps a Retrofit response or a throwable in the base result and makes it parcelable with no
 * fields of its own, so its parcel content is exactly what the base class writes. The Parcel
 * constructor is private, which leaves CREATOR as the only way to rebuild one from a parcel.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.AppRestResult;

import retrofit2.Response;

public final class AppRestResponseResult extends AppRestBaseResult {
    public AppRestResponseResult(Response<AppRestResult> response) {
        super(response);
    }

    public AppRestResponseResult(Throwable t) {
        // Supplies the fixed status -1 with the throwable in place of an HTTP status.
        super(-1, t);
    }

    private AppRestResponseResult(Parcel in) {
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

    public static final Parcelable.Creator<AppRestResponseResult> CREATOR = new Parcelable.Creator<AppRestResponseResult>() {
        @Override
        public AppRestResponseResult createFromParcel(Parcel in) {
            return new AppRestResponseResult(in);
        }

        @Override
        public AppRestResponseResult[] newArray(int size) {
            return new AppRestResponseResult[size];
        }
    };
}

/*
 * Carries a list of postal codes with the base result state, built from a status and message, a
 * throwable, or a Parcel. The list is written as a typed list after the base fields and rebuilt
 * with PostalCode.CREATOR in the same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.PostalCode;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;
import java.util.List;

public final class PostalCodesResult extends AppRestBaseResult {

    /**
     * Starts empty; the Parcel constructor overwrites it.
     */
    public List<PostalCode> postalCodes = new ArrayList<>();

    public PostalCodesResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public PostalCodesResult(Throwable t) {
        super(-1, t);
    }

    public PostalCodesResult(Parcel in) {
        super(in);
        // A null list written by the sender reads back as null rather than as the empty default.
        postalCodes = in.createTypedArrayList(PostalCode.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(postalCodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostalCodesResult> CREATOR = new Parcelable.Creator<PostalCodesResult>() {
        @Override
        public PostalCodesResult createFromParcel(Parcel in) {
            return new PostalCodesResult(in);
        }

        @Override
        public PostalCodesResult[] newArray(int size) {
            return new PostalCodesResult[size];
        }
    };
}

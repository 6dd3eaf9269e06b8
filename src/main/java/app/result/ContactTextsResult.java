/*
 * Attaches a contact-texts response to the base result state, constructed from a status and
 * message, a throwable, or a Parcel. Callers set the public response field, and writeToParcel
 * places it after the base fields.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetMarketingPushResponse;
import eu.dorrivik.service2.response.GetObjectContactTextsResponse;

public final class ContactTextsResult extends AppRestBaseResult {

    public GetObjectContactTextsResponse contactTextsResponse;

    public ContactTextsResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public ContactTextsResult(Throwable t) {
        super(-1, t);
    }

    public ContactTextsResult(Parcel in) {
        super(in);
        // Reads the nested response at the same position where writeToParcel wrote it, directly
        // after the base fields; a written null comes back as null.
        contactTextsResponse = in.readParcelable(GetMarketingPushResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(contactTextsResponse, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactTextsResult> CREATOR = new Parcelable.Creator<ContactTextsResult>() {
        @Override
        public ContactTextsResult createFromParcel(Parcel in) {
            return new ContactTextsResult(in);
        }

        @Override
        public ContactTextsResult[] newArray(int size) {
            return new ContactTextsResult[size];
        }
    };
}

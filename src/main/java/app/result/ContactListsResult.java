/*
 * Attaches a contact-lists response to the base result state, constructed from a status and
 * message, a throwable, or a Parcel. Callers fill the response field after construction. Parceling
 * writes the base fields first and then this nested parcelable, and the Parcel constructor reads
 * them back in that order, so any added field must go in at the same position on both sides.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.response.AppRestBaseResult;
import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;

public final class ContactListsResult extends AppRestBaseResult {

    public GetObjectContactListsWithOptionsResponse contactListsResponse;

    public ContactListsResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public ContactListsResult(Throwable t) {
        super(-1, t);
    }

    public ContactListsResult(Parcel in) {
        super(in);
        contactListsResponse = in.readParcelable(GetObjectContactListsWithOptionsResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(contactListsResponse, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactListsResult> CREATOR = new Parcelable.Creator<ContactListsResult>() {
        @Override
        public ContactListsResult createFromParcel(Parcel in) {
            return new ContactListsResult(in);
        }

        @Override
        public ContactListsResult[] newArray(int size) {
            return new ContactListsResult[size];
        }
    };
}

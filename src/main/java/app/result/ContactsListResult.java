/*
 * Carries a list of contact lists with the base result state, created from a status and message, a
 * throwable, or a Parcel. The list is written as a typed list after the base fields and rebuilt
 * with ContactsList.CREATOR in the same order.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.ContactsList;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public final class ContactsListResult extends AppRestBaseResult {

    /**
     * Starts empty, but the Parcel constructor replaces this list.
     */
    public ArrayList<ContactsList> contactsLists = new ArrayList<>();

    public ContactsListResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public ContactsListResult(Throwable t) {
        super(-1, t);
    }

    public ContactsListResult(Parcel in) {
        super(in);
        // If the sender wrote a null list, it reads back as null here rather than as the empty
        // default.
        contactsLists = in.createTypedArrayList(ContactsList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(contactsLists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactsListResult> CREATOR = new Parcelable.Creator<ContactsListResult>() {
        @Override
        public ContactsListResult createFromParcel(Parcel in) {
            return new ContactsListResult(in);
        }

        @Override
        public ContactsListResult[] newArray(int size) {
            return new ContactsListResult[size];
        }
    };
}

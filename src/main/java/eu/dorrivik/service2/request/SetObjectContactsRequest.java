/*
 * Request extending BaseRequest that carries a list of ContactsList entries, which Gson sends
 * under "ContactList". In a Parcel the BaseRequest part is written first, then the list as a typed
 * list. The Parcel constructor reads them back in that order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ContactsList;

import java.util.ArrayList;
import java.util.List;

public class SetObjectContactsRequest extends BaseRequest {

    private static final long SerialVersionUID = 1L;

    public static final Creator<SetObjectContactsRequest> CREATOR = new Creator<SetObjectContactsRequest>() {
        @Override
        public SetObjectContactsRequest createFromParcel(Parcel in) {
            return new SetObjectContactsRequest(in);
        }

        @Override
        public SetObjectContactsRequest[] newArray(int size) {
            return new SetObjectContactsRequest[size];
        }
    };

    /**
     * Starts empty, so entries can be added through getContactList without calling the setter.
     */
    @SerializedName("ContactList")
    @Expose
    private List<ContactsList> mContactList = new ArrayList<>();

    public SetObjectContactsRequest () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A typed list leaves out per-element class names, so the reader must supply
        // ContactsList.CREATOR to rebuild each entry.
        dest.writeTypedList(mContactList);
    }

    public SetObjectContactsRequest (Parcel in) {
        super(in);
        // Replaces the initializer's list with the one built from the parcel, after super(in) has
        // consumed the BaseRequest part.
        this.mContactList = in.createTypedArrayList(ContactsList.CREATOR);
    }

    public List<ContactsList> getContactList() {
        return mContactList;
    }

    public void setContactList(List<ContactsList> mContactList) {
        this.mContactList = mContactList;
    }
}

/*
 * Describes a named contact list with a main flag, a rotation value kept as text and its members,
 * loaded from JSON by Gson and sent as a Parcel. Members go through the generic writeList and
 * readList path, not the typed lists used in the other models.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactList implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("Name")
    private String mName;

    @Expose
    @SerializedName("Main")
    private boolean mMain;

    @Expose
    @SerializedName("RotateDays")
    private String mRotateDays;

    @Expose
    @SerializedName("ContactList")
    private List<ContactListMember> mContactList = new ArrayList<>();

    public ContactList() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
        // The flag is stored as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (mMain ? 1 : 0));
        out.writeString(mRotateDays);
        // writeList tags each element with its type, so no CREATOR is named here, but the reader
        // needs a class loader that can resolve ContactListMember.
        out.writeList(mContactList);
    }

    public ContactList(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        // Any nonzero byte reads as true, which covers the 1 written for true.
        mMain = (in.readByte() != 0);
        mRotateDays = in.readString();
        // The new list is assigned to the field before readList fills it with the members in their
        // written order.
        in.readList(mContactList = new ArrayList<>(), ContactListMember.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactList> CREATOR = new Creator<ContactList>() {
        @Override
        public ContactList createFromParcel(Parcel in) {
            return new ContactList(in);
        }

        @Override
        public ContactList[] newArray(int size) {
            return new ContactList[size];
        }
    };

    // Getters

    public List<ContactListMember> getContactList() {
        return mContactList;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getRotateDays() {
        return mRotateDays;
    }

    public boolean isMain() {
        return mMain;
    }

    // Setters

    public void setContactList(List<ContactListMember> contactList) {
        mContactList = contactList;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMain(boolean main) {
        mMain = main;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRotateDays(String rotateDays) {
        mRotateDays = rotateDays;
    }
}

/*
 * Holds a contact member's e-mail id, address and name, which Gson maps to the JSON keys Id, Email
 * and Name. The same three strings travel between Android components as a Parcel, written by
 * writeToParcel and read back by the Parcel constructor.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * E-mail address of a contact member; EmailAction extends it and appends its own data after these
 * fields.
 */
public class Email implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Email")
    private String mEmail;
    @Expose
    @SerializedName("Name")
    private String mName;

    public Email() {
    }

    /**
     * Android finds this creator by the name CREATOR when it unparcels an Email, so the field has
     * to stay public static under that name. It rebuilds each instance through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    /**
     * The order is id, then e-mail, then name; the Parcel constructor reads them in the same
     * order, so both sides must change together, and a subclass must write its own data after
     * these three.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mEmail);
        out.writeString(mName);
    }

    public Email(Parcel in) {
        mId = in.readString();
        mEmail = in.readString();
        mName = in.readString();
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }
}

/*
 * Models a phone entry with an id, a description, a dial string and two enum fields from Contants,
 * filled by Gson and passed between Android components through a Parcel. The strings travel as
 * strings. Each enum travels as its ordinal int, with -1 standing for null. PhoneAction extends
 * this class and appends its own field after these five, so the order written here is also the
 * start of that subclass's Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.io.Serializable;

public class Phone implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Description")
    private String mDescription;
    @Expose
    @SerializedName("Dial")
    private String mDial;
    @Expose
    @SerializedName("ContactType")
    private Contants.CONTACT_TYPE mContactType;
    @Expose
    @SerializedName("PTN")
    private Contants.PHONE_TYPE_NUMBER mPhoneTypeNumber;

    public Phone() {
    }

    public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
        public Phone createFromParcel(Parcel in) {
            return new Phone(in);
        }

        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mDescription);
        out.writeString(mDial);
        // Ordinals depend on declaration order. Reordering or inserting constants in the enum
        // changes what an already written Parcel decodes to: ordinal 2, for example, decodes to
        // whatever the third constant is at read time.
        out.writeInt(mContactType == null ? -1 : mContactType.ordinal());
        out.writeInt(mPhoneTypeNumber == null ? -1 : mPhoneTypeNumber.ordinal());
    }

    public Phone(Parcel in) {
        mId = in.readString();
        mDescription = in.readString();
        mDial = in.readString();
        int tmpM_ContactType = in.readInt();
        // A value of -1 restores null. Any other value indexes values(), so an int at or beyond
        // the number of constants throws ArrayIndexOutOfBoundsException.
        mContactType = tmpM_ContactType == -1 ? null : Contants.CONTACT_TYPE.values()[tmpM_ContactType];
        int tmpM_PhoneTypeNumber = in.readInt();
        mPhoneTypeNumber = tmpM_PhoneTypeNumber == -1 ? null : Contants.PHONE_TYPE_NUMBER.values()[tmpM_PhoneTypeNumber];
    }

    public int describeContents() {
        return 0;
    }

    public Contants.CONTACT_TYPE getContactType() {
        return mContactType;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDial() {
        return mDial;
    }

    public String getId() {
        return mId;
    }

    public Contants.PHONE_TYPE_NUMBER getPhoneTypeNumber() {
        return mPhoneTypeNumber;
    }

    public void setContactType(Contants.CONTACT_TYPE contactType) {
        mContactType = contactType;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDial(String dial) {
        mDial = dial;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPhoneTypeNumber(Contants.PHONE_TYPE_NUMBER phoneTypeNumber) {
        mPhoneTypeNumber = phoneTypeNumber;
    }
}

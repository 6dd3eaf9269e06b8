/*
 * Holds one address record, mapped to JSON by Gson and passed between Android components as a
 * Parcelable; it is also Serializable. Each field carries @Expose, which the Gson built in
 * ServiceGenerator needs before it reads or writes that field, and @SerializedName gives its JSON
 * key. writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * AddressAction extends the parcel by appending its own value after these fields.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

import java.io.Serializable;

public class Address implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("City")
    private String mCity;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("Name")
    private String mName;

    @Expose
    @SerializedName("Name1")
    private String mName1;

    @Expose
    @SerializedName("Name2")
    private String mName2;

    @Expose
    @SerializedName("Name3")
    private String mName3;

    /**
     * Parcelled as its ordinal, so reordering the ADDRESS_TYPE_NUMBER constants changes what a
     * written parcel decodes to.
     */
    @Expose
    @SerializedName("ATN")
    private Contants.ADDRESS_TYPE_NUMBER mAddressTypeNumber;

    @Expose
    @SerializedName("AddressStreet")
    private String mAddressStreet;

    @Expose
    @SerializedName("AddressNr")
    private String mAddressNr;

    @Expose
    @SerializedName("AddressBox")
    private String mAddressBox;

    @Expose
    @SerializedName("Address")
    private String mAddress;

    @Expose
    @SerializedName("Street")
    private String mStreet;

    @Expose
    @SerializedName("Type")
    private String mType;

    @Expose
    @SerializedName("Zip")
    private String mZip;

    @Expose
    @SerializedName("PostalCode")
    private String mPostalCode;

    @Expose
    @SerializedName("Email")
    private String mEmail;

    /**
     * Used by Gson, which then sets the fields by reflection.
     */
    public Address() {}

    /**
     * Lets Android rebuild an Address from a parcel; AddressAction declares its own CREATOR so
     * that its type is the one rebuilt.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {

        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written in field order. A new field has to be added at the same position here and
     * in the Parcel constructor, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCity);
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mName1);
        dest.writeString(mName2);
        dest.writeString(mName3);
        // -1 marks a missing address type
        dest.writeInt(mAddressTypeNumber == null ? -1 : mAddressTypeNumber.ordinal());
        dest.writeString(mAddressStreet);
        dest.writeString(mAddressNr);
        dest.writeString(mAddressBox);
        dest.writeString(mAddress);
        dest.writeString(mStreet);
        dest.writeString(mType);
        dest.writeString(mZip);
        dest.writeString(mPostalCode);
        dest.writeString(mEmail);
    }

    /**
     * Reads the values in the order writeToParcel wrote them; AddressAction calls this first and
     * then reads its trailing value.
     */
    public Address(Parcel source) {
        mCity = source.readString();
        mId = source.readString();
        mName = source.readString();
        mName1 = source.readString();
        mName2 = source.readString();
        mName3 = source.readString();
        int type =  source.readInt();
        // -1 restores null, and any other value indexes values(), e.g. 0 gives the first constant;
        // a value out of range throws ArrayIndexOutOfBoundsException.
        mAddressTypeNumber = type == -1 ? null : Contants.ADDRESS_TYPE_NUMBER.values()[type];
        mAddressStreet = source.readString();
        mAddressNr = source.readString();
        mAddressBox = source.readString();
        mAddress = source.readString();
        mStreet = source.readString();
        mType = source.readString();
        mZip = source.readString();
        mPostalCode = source.readString();
        mEmail = source.readString();
    }

    /**
     * Address, Street, AddressStreet, AddressNr and AddressBox are separate JSON keys, and each
     * getter returns its value as received, without combining them.
     */
    public String getAddress() {
        return mAddress;
    }

    public String getAddressBox() {
        return mAddressBox;
    }

    public String getAddressNr() {
        return mAddressNr;
    }

    public String getAddressStreet() {
        return mAddressStreet;
    }

    public Contants.ADDRESS_TYPE_NUMBER getAddressTypeNumber() {
        return mAddressTypeNumber;
    }

    public String getCity() {
        return mCity;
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

    public String getName1() {
        return mName1;
    }

    public String getName2() {
        return mName2;
    }

    public String getName3() {
        return mName3;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getType() {
        return mType;
    }

    public String getZip() {
        return mZip;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public void setAddressBox(String addressBox) {
        mAddressBox = addressBox;
    }

    public void setAddressNr(String addressNr) {
        mAddressNr = addressNr;
    }

    public void setAddressStreet(String addressStreet) {
        mAddressStreet = addressStreet;
    }

    public void setAddressTypeNumber(Contants.ADDRESS_TYPE_NUMBER addressTypeNumber) {
        mAddressTypeNumber = addressTypeNumber;
    }

    public void setCity(String city) {
        mCity = city;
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

    public void setName1(String name1) {
        mName1 = name1;
    }

    public void setName2(String name2) {
        mName2 = name2;
    }

    public void setName3(String name3) {
        mName3 = name3;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

}

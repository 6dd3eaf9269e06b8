/*
 * Stores an address as street, zip code and city strings. Gson reads them from the Street, ZipCode
 * and City keys, and the object is passed between Android components as a Parcel. The Parcel order
 * is street, zip code, city, and the constructor reads them in that order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostalCode implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Street")
    private String mStreet;
    /**
     * The JSON key is ZipCode, while the field and accessors spell it Zipcode. Only the
     * SerializedName value has to match the payload.
     */
    @Expose
    @SerializedName("ZipCode")
    private String mZipcode;
    @Expose
    @SerializedName("City")
    private String mCity;

    public PostalCode() {
    }

    public static final Parcelable.Creator<PostalCode> CREATOR = new Parcelable.Creator<PostalCode>() {
        public PostalCode createFromParcel(Parcel in) {
            return new PostalCode(in);
        }

        public PostalCode[] newArray(int size) {
            return new PostalCode[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mStreet);
        out.writeString(mZipcode);
        out.writeString(mCity);
    }

    public PostalCode(Parcel in) {
        mStreet = in.readString();
        mZipcode = in.readString();
        // All three values are strings, so a reordering on one side would not throw but would put
        // values in the wrong fields.
        mCity = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return mCity;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getZipcode() {
        return mZipcode;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setZipcode(String zipcode) {
        mZipcode = zipcode;
    }
}

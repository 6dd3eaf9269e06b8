/*
 * Holds one credential entry as three strings: a key, its display text and its value. Gson maps it
 * from JSON, and Android carries it between components as a Parcel. CredentialType parcels a list
 * of these through CREATOR, so writeToParcel and the Parcel constructor must keep the order key,
 * key text, value.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents a credential object
 */
public class Credentials implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Key")
    private String mKey;
    @Expose
    @SerializedName("KeyText")
    private String mKeyText;
    @Expose
    @SerializedName("Value")
    private String mValue;

    public Credentials() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each string may be null; Parcel writes a null string so that readString returns null for
        // it.
        out.writeString(mKey);
        out.writeString(mKeyText);
        out.writeString(mValue);
    }

    public static final Creator<Credentials> CREATOR = new Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel source) {
            return new Credentials(source);
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    public Credentials(Parcel in) {
        mKey = in.readString();
        mKeyText = in.readString();
        mValue = in.readString();
    }

    public String getKey() {
        return mKey;
    }

    public String getKeyText() {
        return mKeyText;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * The parameter names shadow the fields, so the this prefix is what makes these setters assign
     * the field rather than the parameter.
     */
    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setKeyText(String mKeyText) {
        this.mKeyText = mKeyText;
    }

    public void setValue(String mValue) {
        this.mValue = mValue;
    }

}

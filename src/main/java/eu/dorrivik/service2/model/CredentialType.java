/*
 * Holds one credential type, a type code and its display text, with the list of Credentials
 * entries under it. Gson maps it from JSON keys, and Android passes it between components as a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: type, type text, then
 * the typed list, which each Credentials entry writes and reads through its own CREATOR.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a list of credentials
 */
public class CredentialType implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Type")
    private String mType;
    @Expose
    @SerializedName("TypeText")
    private String mTypeText;
    @Expose
    @SerializedName("Credentails")
    private List<Credentials> mCredentails;

    /**
     * Starts with an empty list so a new instance can be filled without a null check;
     * setCredentails and the Parcel constructor can still leave the field null.
     */
    public CredentialType() {
        mCredentails = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mType);
        out.writeString(mTypeText);
        // A null list is written as a marker that createTypedArrayList reads back as null, not as
        // an empty list.
        out.writeTypedList(mCredentails);
    }

    public static final Creator<CredentialType> CREATOR = new Creator<CredentialType>() {
        @Override
        public CredentialType createFromParcel(Parcel source) {
            return new CredentialType(source);
        }

        @Override
        public CredentialType[] newArray(int size) {
            return new CredentialType[size];
        }
    };

    public CredentialType(Parcel in) {
        mType = in.readString();
        mTypeText = in.readString();
        mCredentails = in.createTypedArrayList(Credentials.CREATOR);
    }

    public List<Credentials> getCredentails() {
        return mCredentails;
    }

    public String getType() {
        return mType;
    }

    public String getTypeText() {
        return mTypeText;
    }

    public void setCredentails(List<Credentials> pCredentails) {
        this.mCredentails = pCredentails;
    }

    public void setType(String pType) {
        this.mType = pType;
    }

    public void setTypeText(String pTypeText) {
        this.mTypeText = pTypeText;
    }
}

/*
 * Describes an external service with name, description, type, authentication method and
 * authentication URL, filled from JSON by Gson. It also holds an id and an id name, which are set
 * only through setters or a Parcel. The five mapped fields are public and also have getters and
 * setters, so they can be changed either way. Instances travel between components as a Parcel
 * whose field order differs from the declaration order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents the external services
 */
public class ExternalService implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("ESName")
    public String mName;
    @Expose
    @SerializedName("ESDesc")
    public String mDesc;
    @Expose
    @SerializedName("ESType")
    public String mType;
    @Expose
    @SerializedName("ESAuthMethod")
    public String mAuthMethod;
    @Expose
    @SerializedName("ESAuthUrl")
    public String mAuthUrl;

    private String mId;
    private String mIdName;

    /**
     * Gson can use this no-argument constructor; mId and mIdName stay null until set.
     */
    public ExternalService() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parcel order is auth method, description, name, type, URL, id, id name.
        // ExternalService(Parcel) must read them in the same order.
        out.writeString(mAuthMethod);
        out.writeString(mDesc);
        out.writeString(mName);
        out.writeString(mType);
        out.writeString(mAuthUrl);
        out.writeString(mId);
        out.writeString(mIdName);
    }

    public static final Creator<ExternalService> CREATOR = new Creator<ExternalService>() {
        @Override
        public ExternalService createFromParcel(Parcel source) {
            return new ExternalService(source);
        }

        @Override
        public ExternalService[] newArray(int size) {
            return new ExternalService[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes; swapping two readString calls would silently
     * exchange those values, since every field is a string.
     */
    public ExternalService(Parcel in) {
        mAuthMethod = in.readString();
        mDesc = in.readString();
        mName = in.readString();
        mType = in.readString();
        mAuthUrl = in.readString();
        mId = in.readString();
        mIdName = in.readString();
    }

    public String getAuthMethod() {
        return mAuthMethod;
    }

    public String getAuthUrl() {
        return mAuthUrl;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getId() {
        return mId;
    }

    public String getIdName() {
        return mIdName;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public void setAuthMethod(String pAuthMethod) {
        this.mAuthMethod = pAuthMethod;
    }

    public void setAuthUrl(String pAuthUrl) {
        this.mAuthUrl = pAuthUrl;
    }

    public void setDesc(String pDesc) {
        this.mDesc = pDesc;
    }

    public void setId(String pId) {
        this.mId = pId;
    }

    public void setIdName(String pIdName) {
        this.mIdName = pIdName;
    }

    public void setName(String pName) {
        this.mName = pName;
    }

    public void setType(String pType) {
        this.mType = pType;
    }
}

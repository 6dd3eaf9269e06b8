/*
 * Pairs a name and URL with a CameraToken, read from JSON by Gson and carried as a Parcel. The
 * token is nested as its own Parcelable, so CameraToken defines its inner format and only its
 * position in the sequence is fixed here.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraUrl implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Name")
    private String mName;

    @Expose
    @SerializedName("Token")
    private CameraToken mToken;

    @Expose
    @SerializedName("Url")
    private String mUrl;

    public CameraUrl() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(mName);
        // Writes the token's class name before its fields, which lets readParcelable pick
        // CameraToken's CREATOR; a null token reads back as null.
        out.writeParcelable(mToken, i);
        out.writeString(mUrl);
    }

    public CameraUrl(Parcel in) {
        mName = in.readString();
        // Must stay between the two string reads to match the write order.
        mToken = in.readParcelable(CameraToken.class.getClassLoader());
        mUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraUrl> CREATOR = new Creator<CameraUrl>() {
        @Override
        public CameraUrl createFromParcel(Parcel in) {
            return new CameraUrl(in);
        }

        @Override
        public CameraUrl[] newArray(int size) {
            return new CameraUrl[size];
        }
    };

    // Getters

    public String getName() {
        return mName;
    }

    public CameraToken getToken() {
        return mToken;
    }

    public String getUrl() {
        return mUrl;
    }

    // Setters

    public void setName(String name) {
        mName = name;
    }

    public void setToken(CameraToken token) {
        mToken = token;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

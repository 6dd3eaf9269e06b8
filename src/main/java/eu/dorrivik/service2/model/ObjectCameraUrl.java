/*
 * Stores a camera's display name and URL from the JSON keys Name and Url, and can be passed
 * between Android components as a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectCameraUrl implements Parcelable, Serializable {

    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Name")
    private String mName;

    /**
     * Kept as a string; nothing here parses it or checks that it is a URL.
     */
    @Expose
    @SerializedName("Url")
    private String mUrl;

    public ObjectCameraUrl() {

    }

    /**
     * Writes the name and then the URL, and the Parcel constructor reads them in the same order.
     * Null strings come back as null after the round trip.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mName);
        out.writeString(mUrl);
    }

    public ObjectCameraUrl(Parcel in) {
        mName = in.readString();
        mUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ObjectCameraUrl> CREATOR = new Parcelable.Creator<ObjectCameraUrl>() {
        public ObjectCameraUrl createFromParcel(Parcel in) {
            return new ObjectCameraUrl(in);
        }
        public ObjectCameraUrl[] newArray(int size) {
            return new ObjectCameraUrl[size];
        }
    };

    /** Getter-Setter */

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}

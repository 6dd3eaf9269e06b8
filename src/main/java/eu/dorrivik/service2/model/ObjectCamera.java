/*
 * Holds a camera's id and name, read by Gson from the JSON keys Id and Name and passed between
 * components as a Parcel. There are getters but no setters, so the values come only from JSON or
 * from a Parcel.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A camera of an object, as listed by GetObjectCameras; its id is what GetObjectCameraUrl takes.
 */
public class ObjectCamera implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Name")
    private String mName;

    public ObjectCamera() {
    }

    /**
     * Android looks up this creator by the name CREATOR when it unparcels an ObjectCamera.
     */
    public static final Parcelable.Creator<ObjectCamera> CREATOR = new Parcelable.Creator<ObjectCamera>() {
        public ObjectCamera createFromParcel(Parcel in) {
            return new ObjectCamera(in);
        }

        public ObjectCamera[] newArray(int size) {
            return new ObjectCamera[size];
        }
    };

    /**
     * The id goes first and the name second; the Parcel constructor reads them in that order, and
     * swapping either side would exchange the two values.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
    }

    public ObjectCamera(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}

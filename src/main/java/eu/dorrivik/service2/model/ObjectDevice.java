/*
 * Holds a device id and a device type from the JSON keys Id and DeviceType. Both fields are public
 * and there are no accessors, so callers read and write them directly.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectDevice implements Parcelable, Serializable {
    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    public String mId;

    @Expose
    @SerializedName("DeviceType")
    public String mDeviceType;

    public ObjectDevice() {

    }

    /** Parcelable interface */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the device type, and the Parcel constructor reads them back in
        // that same order.
        dest.writeString(this.mId);
        dest.writeString(this.mDeviceType);
    }

    public ObjectDevice(Parcel in) {
        this.mId = in.readString();
        this.mDeviceType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObjectDevice> CREATOR = new Creator<ObjectDevice>() {
        public ObjectDevice createFromParcel(Parcel source) {
            return new ObjectDevice(source);
        }

        public ObjectDevice[] newArray(int size) {
            return new ObjectDevice[size];
        }
    };
}

/*
 * Holds one alarm object, filled by Gson from JSON keys of one letter each. It can be parcelled,
 * serialized and shallow-cloned. The Parcel constructor must read the fields in the order
 * writeToParcel writes them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlarmObject implements Parcelable, Serializable, Cloneable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("R")
    private String mReference;

    @Expose
    @SerializedName("N")
    private String mName;

    /**
     * A primitive, so it stays 0 when the JSON has no such key.
     */
    @Expose
    @SerializedName("S")
    private int mSessions;

    @Expose
    @SerializedName("P")
    private String[] mPromValue;

    @Expose
    @SerializedName("I")
    private String[] mInfo;

    public AlarmObject() {}

    public static final Parcelable.Creator<AlarmObject> CREATOR = new Parcelable.Creator<AlarmObject>() {

        @Override
        public AlarmObject createFromParcel(Parcel source) {
            return new AlarmObject(source);
        }

        @Override
        public AlarmObject[] newArray(int size) {
            return new AlarmObject[size];
        }
    };

    /**
     * Object.clone copies field values, so the clone shares both arrays with the original, and a
     * change to an element shows in both. Since the class implements Cloneable, Object.clone does
     * not throw here.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] getInfo() {
        return mInfo;
    }

    public String getName() {
        return mName;
    }

    public String[] getPromValue() {
        return mPromValue;
    }

    public String getReference() {
        return mReference;
    }

    public int getSessions() {
        return mSessions;
    }

    public void setInfo(String[] info) {
        mInfo = info;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPromValue(String[] promValue) {
        mPromValue = promValue;
    }

    public void setReference(String reference) {
        mReference = reference;
    }

    public void setSessions(int sessions) {
        mSessions = sessions;
    }

    /**
     * Reads the values in write order; createStringArray returns null where a null array was
     * written, so null arrays come back as null.
     */
    public AlarmObject(Parcel source) {
        mReference = source.readString();
        mName = source.readString();
        mSessions = source.readInt();
        mPromValue = source.createStringArray();
        mInfo = source.createStringArray();
    }

    /**
     * writeStringArray writes the length before the elements, or -1 for a null array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReference);
        dest.writeString(mName);
        dest.writeInt(mSessions);
        dest.writeStringArray(mPromValue);
        dest.writeStringArray(mInfo);
    }

}

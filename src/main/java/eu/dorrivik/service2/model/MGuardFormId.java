/*
 * Holds an identifier and name pair read from JSON keys "I" and "N", plus a local form type taken
 * from the FORMTYPE_ constants, and carries the pair between Android components as a Parcelable.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, so the
 * two must change together.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardFormId implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    public static int FORMTYPE_DEFAULT = 0;
    public static int FORMTYPE_END_ACTIVITY_REASON = 1;
    public static int FORMTYPE_TAG = 2;
    public static int FORMTYPE_NO_TAG = 3;

    @Expose
    @SerializedName("I")
    private String mId;
    @Expose
    @SerializedName("N")
    private String mName;
    private int mFormType;

    public MGuardFormId() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mName);
    }

    public MGuardFormId(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }

    public static final Creator<MGuardFormId> CREATOR = new Creator<MGuardFormId>() {

        @Override
        public MGuardFormId createFromParcel(Parcel in) {
            return new MGuardFormId(in);
        }

        @Override
        public MGuardFormId[] newArray(int size) {
            return new MGuardFormId[size];
        }
    };

    public int getFormType() {
        return mFormType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setFormType(int formType) {
        mFormType = formType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }
}

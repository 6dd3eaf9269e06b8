/*
 * Holds one JSON record that pairs a string id with an in-test flag. Gson fills the fields from
 * the keys Id and InTest, and the object can travel between Android components as a Parcel or be
 * Java-serialized. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: id, then flag.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectTestStateSetting implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("InTest")
    private boolean mInTest;

    public ObjectTestStateSetting() {
    }

    public static final Parcelable.Creator<ObjectTestStateSetting> CREATOR = new Parcelable.Creator<ObjectTestStateSetting>() {
        public ObjectTestStateSetting createFromParcel(Parcel in) {
            return new ObjectTestStateSetting(in);
        }

        public ObjectTestStateSetting[] newArray(int size) {
            return new ObjectTestStateSetting[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        // The flag is written as one byte, 1 for true and 0 for false.
        out.writeByte((byte)(mInTest ? 1 : 0));
    }

    public ObjectTestStateSetting(Parcel in) {
        mId = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written above.
        mInTest = in.readByte() != 0;

    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public boolean isInTest() {
        return mInTest;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setInTest(boolean inTest) {
        mInTest = inTest;
    }
}

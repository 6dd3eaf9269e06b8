/*
 * Pairs an id with a type string. Gson fills them from the Id and Type keys, and the object moves
 * between Android components as a Parcel. writeToParcel and the Parcel constructor mirror each
 * other field for field: id first, then type.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectTypeVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Type")
    private String mType;

    public ObjectTypeVO() {
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
     * newArray only allocates, so every slot starts as null.
     */
    public static final Parcelable.Creator<ObjectTypeVO> CREATOR = new Parcelable.Creator<ObjectTypeVO>() {
        public ObjectTypeVO createFromParcel(Parcel in) {
            return new ObjectTypeVO(in);
        }

        public ObjectTypeVO[] newArray(int size) {
            return new ObjectTypeVO[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mType);
    }

    public ObjectTypeVO(Parcel in) {
        mId = in.readString();
        mType = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setType(String type) {
        mType = type;
    }
}

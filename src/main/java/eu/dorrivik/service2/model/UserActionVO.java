/*
 * Holds one user action from the server: an id, a type, a display name and its list of
 * UserActionTimeVO choices. Gson maps it from JSON, and Android passes it between components as a
 * Parcelable. The nested times travel through UserActionTimeVO.CREATOR, so that class's parcel
 * layout is part of this one's.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserActionVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("Type")
    private String mType;

    @Expose
    @SerializedName("DisplayName")
    private String mDisplayName;

    @Expose
    @SerializedName("Times")
    private ArrayList<UserActionTimeVO> mTimes;

    public UserActionVO() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mId);
        dest.writeString(mType);
        dest.writeString(mDisplayName);
        // writeTypedList writes a length and then calls each element's own writeToParcel. A null
        // list is written as length -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(mTimes);

    }

    /**
     * Field order must mirror writeToParcel. The times list is rebuilt element by element through
     * UserActionTimeVO.CREATOR.
     */
    public UserActionVO(Parcel in) {
        this.mId = in.readString();
        this.mType = in.readString();
        this.mDisplayName = in.readString();
        this.mTimes = in.createTypedArrayList(UserActionTimeVO.CREATOR);
    }

    public static final Creator<UserActionVO> CREATOR = new Creator<UserActionVO>() {
        @Override
        public UserActionVO createFromParcel(Parcel source) {
            return new UserActionVO(source);
        }

        @Override
        public UserActionVO[] newArray(int size) {
            return new UserActionVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the held list itself rather than a copy, so any change the caller makes to it shows
     * up in this object.
     */
    public ArrayList<UserActionTimeVO> getTimes() {
        return mTimes;
    }

    public String getType() {
        return mType;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setTimes(ArrayList<UserActionTimeVO> times) {
        this.mTimes = times;
    }

    public void setType(String type) {
        this.mType = type;
    }

}

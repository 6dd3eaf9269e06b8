/*
 * Carries one selectable time option for a user action: a numeric value, the text shown for it and
 * whether it is the default. Gson fills it from JSON through the @SerializedName keys, and Android
 * passes it between components as a Parcelable. For that, writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserActionTimeVO implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("TimeValue")
    private Integer mTimeValue;

    @Expose
    @SerializedName("DisplayText")
    private String mDisplayText;

    @Expose
    @SerializedName("IsDefault")
    private boolean mIsDefault;

    public UserActionTimeVO() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes mTimeValue, so it must be non-null at this point, or a
        // NullPointerException is thrown. After a round trip through a Parcel it is never null.
        dest.writeInt(mTimeValue);
        dest.writeString(mDisplayText);
        dest.writeByte((byte) (mIsDefault ? 1 : 0));
    }

    /**
     * Reads in the exact order writeToParcel wrote: int, then string, then byte. The flag was
     * written as 1 or 0 and comes back true for any non-zero byte.
     */
    public UserActionTimeVO(Parcel in) {
        mTimeValue = in.readInt();
        mDisplayText = in.readString();
        mIsDefault = in.readByte() != 0;
    }

    public static final Creator<UserActionTimeVO> CREATOR = new Creator<UserActionTimeVO>() {
        @Override
        public UserActionTimeVO createFromParcel(Parcel source) {
            return new UserActionTimeVO(source);
        }

        @Override
        public UserActionTimeVO[] newArray(int size) {
            return new UserActionTimeVO[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public String getDisplayText() {
        return mDisplayText;
    }


    public Integer getTimeValue() {
        return mTimeValue;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public void setDisplayText(String displayText) {
        this.mDisplayText = displayText;
    }


    public void setIsDefault(boolean isDefault) {
        this.mIsDefault = isDefault;
    }

    public void setTimeValue(Integer timeValue) {
        this.mTimeValue = timeValue;
    }

    /**
     * The string form is the display label itself, and it is null if the label was never set.
     */
    @Override
    public String toString() {
        return mDisplayText;
    }
}

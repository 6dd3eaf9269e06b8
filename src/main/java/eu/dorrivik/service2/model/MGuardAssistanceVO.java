/*
 * Carries a number and a string that Gson maps from the JSON keys "Num" and "Value", and that
 * Android can pass between components as a Parcel. writeToParcel writes the int and then the
 * string, the Parcel constructor reads them back in that order, and CREATOR calls that constructor
 * to rebuild instances.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds a numbered assistance value
 *
 */
public class MGuardAssistanceVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Num")
    private int mNum;

    @Expose
    @SerializedName("Value")
    private String mValue;

    /** Empty constructor */
    public MGuardAssistanceVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** @return the number assigned to the assistance */
    public int getNum() {
        return mNum;
    }

    /** @return the value of the assistance */
    public String getValue() {
        return mValue;
    }

    /** @see #getNum() */
    public void setNum(int num) {
        this.mNum = num;
    }

    /** @see #getValue() */
    public void setValue(String value) {
        this.mValue = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The int must be written before the string because the Parcel constructor reads them in
        // that order.
        dest.writeInt(mNum);
        dest.writeString(mValue);
    }

    public static final Parcelable.Creator<MGuardAssistanceVO> CREATOR = new Parcelable.Creator<MGuardAssistanceVO>() {

        public MGuardAssistanceVO createFromParcel(Parcel in) {
            return new MGuardAssistanceVO(in);
        }

        public MGuardAssistanceVO[] newArray(int size) {
            return new MGuardAssistanceVO[size];
        }
    };

    /**
     * Reading out of write order would put bytes into the wrong field.
     */
    public MGuardAssistanceVO(Parcel in) {

        this.mNum = in.readInt();
        this.mValue = in.readString();
    }
}

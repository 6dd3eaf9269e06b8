/*
 * Holds one log detail entry, all strings: a label with an old value, a new value and a text. Gson
 * maps it from JSON, and Android passes it between components as a Parcel. writeToParcel and the
 * Parcel constructor must keep the order label, old value, new value, text, because a mismatch
 * would swap values without an error.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents log details
 */
public class LogDetail implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Label")
    private String mLabel;
    @Expose
    @SerializedName("OldValue")
    private String mOldValue;
    @Expose
    @SerializedName("NewValue")
    private String mNewValue;
    @Expose
    @SerializedName("Text")
    private String mText;

    /**
     * Gson or a caller fills the fields after this constructor; all four start null.
     */
    public LogDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null strings are kept as null through the parcel, so an entry with only a text and no
        // values round-trips unchanged.
        out.writeString(mLabel);
        out.writeString(mOldValue);
        out.writeString(mNewValue);
        out.writeString(mText);
    }

    public static final Creator<LogDetail> CREATOR = new Creator<LogDetail>() {
        @Override
        public LogDetail createFromParcel(Parcel source) {
            return new LogDetail(source);
        }

        @Override
        public LogDetail[] newArray(int size) {
            return new LogDetail[size];
        }
    };

    public LogDetail(Parcel in) {
        mLabel = in.readString();
        mOldValue = in.readString();
        mNewValue = in.readString();
        mText = in.readString();
    }


    public String getLabel() {
        return mLabel;
    }

    public String getNewValue() {
        return mNewValue;
    }

    public String getOldValue() {
        return mOldValue;
    }

    public String getText() {
        return mText;
    }

    public void setLabel(String pLabel) {
        this.mLabel = pLabel;
    }

    public void setNewValue(String pNewValue) {
        this.mNewValue = pNewValue;
    }

    public void setOldValue(String pOldValue) {
        this.mOldValue = pOldValue;
    }

    public void setText(String pText) {
        this.mText = pText;
    }
}

/*
 * Describes one extra text field with a label, text, placeholder and a mandatory flag, mapped from
 * JSON by Gson and passed between components as a Parcel. writeToParcel and the Parcel constructor
 * must keep the same order: label, placeholder, mandatory flag, text.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents extra text object
 */
public class ExtraText implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Label")
    private String mLabel;
    @Expose
    @SerializedName("Text")
    private String mText;
    /**
     * Defaults to false when the JSON has no Mandatory key or the object is built with the
     * no-argument constructor.
     */
    @Expose
    @SerializedName("Mandatory")
    private boolean mMandatory;
    @Expose
    @SerializedName("Placeholder")
    private String mPlaceholder;

    public ExtraText() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mLabel);
        out.writeString(mPlaceholder);
        // The flag goes as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        out.writeByte(this.mMandatory ? (byte) 1 : (byte) 0);
        out.writeString(mText);
    }

    public static final Creator<ExtraText> CREATOR = new Creator<ExtraText>() {
        @Override
        public ExtraText createFromParcel(Parcel source) {
            return new ExtraText(source);
        }

        @Override
        public ExtraText[] newArray(int size) {
            return new ExtraText[size];
        }
    };

    public ExtraText(Parcel in) {
        mLabel = in.readString();
        mPlaceholder = in.readString();
        mMandatory = in.readByte() != 0;
        mText = in.readString();
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean getMandatory() {
        return mMandatory;
    }

    public String getPlaceholder() {
        return mPlaceholder;
    }

    /**
     * Returns the stored text string, which may be null; getMandatory holds the flag.
     */
    public String isText() {
        return mText;
    }

    public void setLabel(String pLabel) {
        this.mLabel = pLabel;
    }

    public void setMandatory(boolean pMandatory) {
        this.mMandatory = pMandatory;
    }

    public void setPlaceholder(String pPlaceholder) {
        this.mPlaceholder = pPlaceholder;
    }

    public void setText(String pText) {
        this.mText = pText;
    }
}

/*
 * Carries an information item made of an ident, a name, a from/to time pair and free text, filled
 * from short JSON keys and passed between Android components as a Parcelable. All five fields are
 * strings, and the times are kept unparsed, so no format is checked here. writeToParcel and the
 * Parcel constructor share one fixed field order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardInfoVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("I")
    private String mIdent;
    @Expose
    @SerializedName("N")
    private String mName;
    /**
     * Stored exactly as received under "S". Together with mToTime ("E") it bounds the item, but
     * nothing in this class compares the two.
     */
    @Expose
    @SerializedName("S")
    private String mFromTime;
    @Expose
    @SerializedName("E")
    private String mToTime;
    @Expose
    @SerializedName("T")
    private String mText;

    public MGuardInfoVO() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mIdent);
        parcel.writeString(mName);
        parcel.writeString(mFromTime);
        parcel.writeString(mToTime);
        parcel.writeString(mText);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them: ident, name, from time, to
     * time, text. A null written for any of them reads back as null.
     */
    public MGuardInfoVO(Parcel in) {
        mIdent = in.readString();
        mName = in.readString();
        mFromTime = in.readString();
        mToTime = in.readString();
        mText = in.readString();
    }

    public static final Creator<MGuardInfoVO> CREATOR = new Creator<MGuardInfoVO>() {

        @Override
        public MGuardInfoVO createFromParcel(Parcel in) {
            return new MGuardInfoVO(in);
        }

        @Override
        public MGuardInfoVO[] newArray(int size) {
            return new MGuardInfoVO[size];
        }
    };

    public String getFromTime() {
        return mFromTime;
    }

    public String getIdent() {
        return mIdent;
    }

    public String getName() {
        return mName;
    }

    public String getText() {
        return mText;
    }

    public String getToTime() {
        return mToTime;
    }

    public void setFromTime(String fromTime) {
        mFromTime = fromTime;
    }

    public void setIdent(String ident) {
        mIdent = ident;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setToTime(String toTime) {
        mToTime = toTime;
    }
}

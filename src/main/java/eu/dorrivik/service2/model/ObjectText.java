/*
 * Carries a text entry with an id and a type string. Gson reads them from the Id, Text and Type
 * keys, and the entry is passed between Android components through a Parcel. The three strings are
 * written and read in the fixed order id, text, type. A field added on one side must be added at
 * the same place on the other.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectText implements Parcelable, Serializable {

    private static final long SerialVersionUID = 2L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Text")
    private String mText;
    @Expose
    @SerializedName("Type")
    private String mType;

    public ObjectText() {
    }

    public static final Parcelable.Creator<ObjectText> CREATOR = new Parcelable.Creator<ObjectText>() {
        public ObjectText createFromParcel(Parcel in) {
            return new ObjectText(in);
        }

        public ObjectText[] newArray(int size) {
            return new ObjectText[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mText);
        // Null strings survive the round trip, because Parcel marks them and readString returns
        // null for them.
        out.writeString(mType);
    }

    public ObjectText(Parcel in) {
        mId = in.readString();
        mText = in.readString();
        mType = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public String getType() {
        return mType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(String type) {
        mType = type;
    }
}

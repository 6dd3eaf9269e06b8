/*
 * Describes one password rule as a display text and a regular expression string, which Gson reads
 * from the Text and Regex keys. No matching is done here, and the regex is kept as plain text. The
 * Parcel form is text then regex, and the constructor reads them back in that same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PasswordPolicyItem implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Text")
    private String mText;
    @Expose
    @SerializedName("Regex")
    private String mRegex;

    public PasswordPolicyItem() {
    }

    public static final Parcelable.Creator<PasswordPolicyItem> CREATOR = new Parcelable.Creator<PasswordPolicyItem>() {
        public PasswordPolicyItem createFromParcel(Parcel in) {
            return new PasswordPolicyItem(in);
        }

        public PasswordPolicyItem[] newArray(int size) {
            return new PasswordPolicyItem[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mText);
        out.writeString(mRegex);
    }

    public PasswordPolicyItem(Parcel in) {
        mText = in.readString();
        // Reading these in a different order from writeToParcel would silently swap text and regex
        // rather than fail, because both are strings.
        mRegex = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getRegex() {
        return mRegex;
    }

    public String getText() {
        return mText;
    }

    public void setRegex(String regex) {
        mRegex = regex;
    }

    public void setText(String text) {
        mText = text;
    }
}

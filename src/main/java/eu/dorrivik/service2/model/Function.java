/*
 * Holds a function entry as two strings, an id and the function text, mapped from the JSON keys Id
 * and Function by Gson. Android passes it between components as a Parcel, where both strings are
 * written and read in the order id, then function.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class that represents a function object
 */
public class Function implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Function")
    private String mFunction;

    /**
     * Used when fields are filled afterwards through the setters or by Gson; both start null.
     */
    public Function() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mFunction);
    }

    public static final Creator<Function> CREATOR = new Creator<Function>() {
        @Override
        public Function createFromParcel(Parcel source) {
            return new Function(source);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };

    /**
     * Reads the id before the function string to mirror writeToParcel; both come back null if they
     * were null when written.
     */
    public Function(Parcel in) {
        mId =in.readString();
        mFunction = in.readString();
    }

    public String getFunction() {
        return mFunction;
    }

    public String getId() {
        return mId;
    }

    public void setFunction(String pFunction) {
        this.mFunction = pFunction;
    }

    public void setId(String pId) {
        this.mId = pId;
    }
}

/*
 * Pairs an id with a relation string, read by Gson from the Id and Relation keys and passed as a
 * Parcel. There are no setters, so once Gson or the Parcel constructor fills the fields, other
 * code can only read them. The no-argument constructor leaves both null.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Relation implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Relation")
    private String mRelation;

    public Relation() {
    }

    public static final Parcelable.Creator<Relation> CREATOR = new Parcelable.Creator<Relation>() {
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        // The order is id then relation, and the constructor mirrors it.
        out.writeString(mRelation);
    }

    public Relation(Parcel in) {
        mId = in.readString();
        mRelation = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getRelation() {
        return mRelation;
    }
}

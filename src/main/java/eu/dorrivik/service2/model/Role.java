/*
 * Pairs an id with a role string, read by Gson from the Id and Role keys and sent between Android
 * components as a Parcel. Only getters exist, so the two fields get their values from Gson or the
 * Parcel constructor. An instance built with the default constructor holds null in both.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Role implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;
    @Expose
    @SerializedName("Role")
    private String mRole;

    public Role() {
    }

    public static final Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        // The values are written id then role, and the Parcel constructor must read them in that
        // order.
        out.writeString(mRole);
    }

    public Role(Parcel in) {
        mId = in.readString();
        mRole = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getId() {
        return mId;
    }

    public String getRole() {
        return mRole;
    }
}

/*
 * Starts a user action, carrying an authorisation type and reference, the action's type and id, a
 * time string and an optional position. Gson maps each field to its JSON key. writeToParcel writes
 * the five strings and then the position, and the Parcel constructor reads them back in the same
 * order. There is no superclass, so nothing precedes them in the parcel.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;

import java.io.Serializable;

/**
 * The `StartUserAction` class
 */
public class StartUserActionRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthType")
    private String mAuthType;

    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;

    @Expose
    @SerializedName("Type")
    private String mType;

    @Expose
    @SerializedName("Id")
    private String mId;

    /**
     * Kept as a string, so no date parsing or formatting happens here; the text is sent as given.
     */
    @Expose
    @SerializedName("Time")
    private String mTime;

    @Expose
    @SerializedName("Position")
    private Position mPosition;

    public StartUserActionRequest() {
        // Default constructor
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; inserting a field requires
     * the same position in both methods, or every later value shifts.
     */
    public StartUserActionRequest(Parcel in) {
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mType = in.readString();
        mId = in.readString();
        mTime = in.readString();
        // A null position written by writeToParcel comes back as null here, so the position stays
        // optional.
        mPosition = in.readParcelable(Position.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances from a parcel and to size arrays of them; it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<StartUserActionRequest> CREATOR = new Parcelable.Creator<StartUserActionRequest>() {
        @Override
        public StartUserActionRequest createFromParcel(final Parcel in) {
            return new StartUserActionRequest(in);
        }

        @Override
        public StartUserActionRequest[] newArray(final int size) {
            return new StartUserActionRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mAuthType);
        out.writeString(mAuthRef);
        out.writeString(mType);
        out.writeString(mId);
        out.writeString(mTime);
        // The position goes last, after all strings, matching its read at the end of the
        // constructor.
        out.writeParcelable(mPosition, flags);
    }

    /**
     * @return the AuthRef
     */
    public String getAuthRef() {
        return mAuthRef;
    }

    /**
     * @return the AuthType
     */
    public String getAuthType() {
        return mAuthType;
    }

    /**
     * @return the Id
     */
    public String getId() {
        return mId;
    }

    /**
     * @return the Position
     */
    public Position getPosition() {
        return mPosition;
    }

    /**
     * @return the Time
     */
    public String getTime() {
        return mTime;
    }

    /**
     * @return the Type
     */
    public String getType() {
        return mType;
    }

    /**
     * @param authRef to set
     */
    public void setAuthRef(String authRef) {
        mAuthRef = authRef;
    }

    /**
     * @param authType to set
     */
    public void setAuthType(String authType) {
        mAuthType = authType;
    }

    /**
     * @param id to set
     */
    public void setId(String id) {
        mId = id;
    }

    /**
     * @param position to set
     */
    public void setPosition(Position position) {
        mPosition = position;
    }

    /**
     * @param time to set
     */
    public void setTime(String time) {
        mTime = time;
    }

    /**
     * @param type to set
     */
    public void setType(String type) {
        mType = type;
    }
}

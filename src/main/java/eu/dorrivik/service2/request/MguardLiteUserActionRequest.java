/*
 * Holds an auth type, an auth reference, an action and a Position as one request. Gson sends them
 * under the keys in the SerializedName annotations, and the object passes between Android
 * components through a Parcel. writeToParcel writes the three strings and then the position, and
 * the Parcel constructor reads them in the same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.Position;

import java.io.Serializable;

public class MguardLiteUserActionRequest implements Parcelable, Serializable {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthType")
    private String mAuthType;
    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;
    @Expose
    @SerializedName("Action")
    private String mAction;
    @Expose
    @SerializedName("Position")
    private Position mPosition;


    public MguardLiteUserActionRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        aDest.writeString(mAuthType);
        aDest.writeString(mAuthRef);
        aDest.writeString(mAction);
        // writeParcelable stores the Position's class name with its content, and a null position
        // reads back as null. The flags are passed on to the position's own writeToParcel.
        aDest.writeParcelable(mPosition, aFlags);
    }

    public MguardLiteUserActionRequest(Parcel in) {
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mAction = in.readString();
        // The Position class loader is needed to find its CREATOR; this read must stay last to
        // match the write order.
        mPosition = in.readParcelable(Position.class.getClassLoader());
    }

    public static final Creator<MguardLiteUserActionRequest> CREATOR = new Creator<MguardLiteUserActionRequest>() {

        @Override
        public MguardLiteUserActionRequest createFromParcel(Parcel aParcel) {
            return new MguardLiteUserActionRequest(aParcel);
        }

        @Override
        public MguardLiteUserActionRequest[] newArray(int size) {
            return new MguardLiteUserActionRequest[size];
        }
    };

    /**
     * Zero means no file descriptors are in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the mAction
     */
    public String getAction() {
        return mAction;
    }

    /**
     * @return the mAuthRef
     */
    public String getAuthRef() {
        return mAuthRef;
    }

    /**
     * @return the mAuthType
     */
    public String getAuthType() {
        return mAuthType;
    }

    /**
     * @return the mPosition
     */
    public Position getPosition() {
        // Returns the stored Position object itself, so changes to it also change this request.
        return mPosition;
    }

    /**
     * @param aAction the mAction to set
     */
    public void setAction(String aAction) {
        mAction = aAction;
    }

    /**
     * @param aAuthRef the mAuthRef to set
     */
    public void setAuthRef(String aAuthRef) {
        mAuthRef = aAuthRef;
    }

    /**
     * @param aAuthType the mAuthType to set
     */
    public void setAuthType(String aAuthType) {
        mAuthType = aAuthType;
    }

    /**
     * @param aPosition the mPosition to set
     */
    public void setPosition(Position aPosition) {
        mPosition = aPosition;
    }
}

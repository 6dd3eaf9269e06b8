/*
 * Holds a request to change an object's phone number. It extends Phone with an authorisation type,
 * an authorisation reference, a reference string and a short action code. Gson maps the fields to
 * JSON keys. The parcel code writes the Phone state first and then these four values in a fixed
 * order, which the Parcel constructor mirrors.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Phone;

/**
 * The Set object’s phone number request class
 *
 * @see eu.dorrivik.service2.model.Phone
 */
public class SetObjectPhoneRequest extends Phone {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("AuthType")
    private String mAuthType;

    @Expose
    @SerializedName("AuthRef")
    private String mAuthRef;

    @Expose
    @SerializedName("Reference")
    private String mReference;

    /**
     * Serialized under the key Act; null means no action was set.
     */
    @Expose
    @SerializedName("Act")
    private Contants.ACTION_SHORT mAction;

    public SetObjectPhoneRequest() {
        // default constructor
    }

    public SetObjectPhoneRequest(Parcel in) {
        super(in);
        mAuthType = in.readString();
        mAuthRef = in.readString();
        mReference = in.readString();
        int action = in.readInt();
        // The action travels as its enum ordinal, with -1 standing for null. For example, null is
        // written as -1 and read back as null, while the constant with ordinal 2 is written as 2
        // and restored as values()[2]. Reordering the enum constants therefore changes which
        // constant a stored ordinal maps to.
        mAction = action == -1 ? null : Contants.ACTION_SHORT.values()[action];
    }

    public static final Parcelable.Creator<SetObjectPhoneRequest> CREATOR = new Parcelable.Creator<SetObjectPhoneRequest>() {
        @Override
        public SetObjectPhoneRequest createFromParcel(final Parcel in) {
            return new SetObjectPhoneRequest(in);
        }

        @Override
        public SetObjectPhoneRequest[] newArray(final int size) {
            return new SetObjectPhoneRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mAuthType);
        out.writeString(mAuthRef);
        out.writeString(mReference);
        // Must mirror the read in the constructor: -1 for null, otherwise the ordinal.
        out.writeInt(mAction == null ? -1 : mAction.ordinal());
    }

    /**
     * @return the Action
     */
    public Contants.ACTION_SHORT getAction() {
        return mAction;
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
     * @return the Reference
     */
    public String getReference() {
        return mReference;
    }

    /**
     * @param action to set
     */
    public void setAction(Contants.ACTION_SHORT action) {
        mAction = action;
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
     * @param reference to set
     */
    public void setReference(String reference) {
        mReference = reference;
    }
}

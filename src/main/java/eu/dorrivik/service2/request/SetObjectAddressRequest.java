/*
 * Address request that adds an auth type, an auth reference, a reference and an ACTION_SHORT
 * action to the fields inherited from Address. Gson serializes the inherited Address fields
 * together with these four keys. In a Parcel the Address part comes first, through
 * super.writeToParcel and super(in), followed by the three strings and then the action as an int.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Address;

public class SetObjectAddressRequest extends Address {

    private static final long SerialVersionUID = 1L;

    /**
     * Gives this subclass its own creator, so unparceling goes through the Parcel constructor
     * below, which reads both the Address part and these fields.
     */
    public static final Creator<SetObjectAddressRequest> CREATOR = new Creator<SetObjectAddressRequest>() {
        @Override
        public SetObjectAddressRequest createFromParcel(Parcel in) {
            return new SetObjectAddressRequest(in);
        }

        @Override
        public SetObjectAddressRequest[] newArray(int size) {
            return new SetObjectAddressRequest[size];
        }
    };

    @SerializedName("AuthType")
    @Expose
    private String mAuthType;

    @SerializedName("AuthRef")
    @Expose
    private String mAuthRef;

    @SerializedName("Reference")
    @Expose
    private String mReference;

    @SerializedName("Action")
    @Expose
    private Contants.ACTION_SHORT mAction;

    public SetObjectAddressRequest () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mAuthType);
        dest.writeString(mAuthRef);
        dest.writeString(mReference);
        // A null action is stored as -1, and any other action as its ordinal. For example, the
        // constant at position 2 of ACTION_SHORT is written as 2 and read back as values()[2].
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
    }

    public SetObjectAddressRequest (Parcel in) {
        // Must run first, because the Address fields come before this class's fields in the
        // parcel.
        super(in);
        this.mAuthType = in.readString();
        this.mAuthRef = in.readString();
        this.mReference = in.readString();
        int tmp = in.readInt();
        // Maps the int back: -1 gives null, and any other value indexes ACTION_SHORT.values().
        // Writer and reader therefore depend on the same constant order.
        this.mAction = tmp == -1 ? null : Contants.ACTION_SHORT.values()[tmp];

    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public String getAuthRef() {
        return mAuthRef;
    }

    public String getAuthType() {
        return mAuthType;
    }

    public String getReference() {
        return mReference;
    }

    public void setAction(Contants.ACTION_SHORT mAction) {
        this.mAction = mAction;
    }

    public void setAuthRef(String mAuthRef) {
        this.mAuthRef = mAuthRef;
    }

    public void setAuthType(String mAuthType) {
        this.mAuthType = mAuthType;
    }

    public void setReference(String mReference) {
        this.mReference = mReference;
    }
}

/*
 * An Address that also carries an action value, read from the JSON key Action and parcelled after
 * all Address fields.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;

public class AddressAction extends Address {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Action")
    private Contants.ACTION_SHORT mAction;

    public AddressAction() {}

    /**
     * Hides Address.CREATOR so that parcels of this type are rebuilt as AddressAction.
     */
    public static final Parcelable.Creator<AddressAction> CREATOR = new Parcelable.Creator<AddressAction>() {

        @Override
        public AddressAction createFromParcel(Parcel source) {
            return new AddressAction(source);
        }

        @Override
        public AddressAction[] newArray(int size) {
            return new AddressAction[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass values as the ordinal, or -1 for null; the Parcel
        // constructor reads it at the same position.
        dest.writeInt(mAction == null ? -1 : mAction.ordinal());
    }

    public AddressAction(Parcel source) {
        super(source);
        int action = source.readInt();
        // -1 restores null; any other value indexes ACTION_SHORT.values().
        mAction = action == -1 ? null : Contants.ACTION_SHORT.values()[action];
    }

    public Contants.ACTION_SHORT getAction() {
        return mAction;
    }

    public void setAction(Contants.ACTION_SHORT action) {
        mAction = action;
    }

}

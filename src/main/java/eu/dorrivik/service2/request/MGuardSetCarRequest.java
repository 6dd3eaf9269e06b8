/*
 * Holds the damage and fuel objects that a car update request carries, on top of the state kept by
 * BaseMGuardRequest. Gson maps the two exposed fields to the JSON keys Damage and Fuel. The parcel
 * constructor and writeToParcel copy the same state between Android components, and the base class
 * state always goes first.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardCarDamage;
import eu.dorrivik.service2.model.MGuardCarFuel;

public class MGuardSetCarRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("Damage")
    private MGuardCarDamage mDamage;
    @Expose
    @SerializedName("Fuel")
    private MGuardCarFuel mFuel;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetCarRequest> CREATOR = new Parcelable.Creator<MGuardSetCarRequest>() {
        @Override
        public MGuardSetCarRequest createFromParcel(Parcel in) {
            return new MGuardSetCarRequest(in);
        }

        @Override
        public MGuardSetCarRequest[] newArray(int size) {
            return new MGuardSetCarRequest[size];
        }
    };

    public MGuardSetCarRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Damage is written before fuel, and the parcel constructor reads them back in that same
        // order. A null value is written as a null marker and read back as null.
        dest.writeParcelable(mDamage, flags);
        dest.writeParcelable(mFuel, flags);
    }

    public MGuardSetCarRequest(Parcel in) {
        super(in);
        mDamage = in.readParcelable(MGuardCarDamage.class.getClassLoader());
        mFuel = in.readParcelable(MGuardCarFuel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MGuardCarDamage getDamage() {
        return mDamage;
    }

    public MGuardCarFuel getFuel() {
        return mFuel;
    }

    public void setDamage(MGuardCarDamage damage) {
        this.mDamage = damage;
    }

    public void setFuel(MGuardCarFuel fuel) {
        this.mFuel = fuel;
    }
}

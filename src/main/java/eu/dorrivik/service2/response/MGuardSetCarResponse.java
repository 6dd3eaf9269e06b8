/*
 * Wraps the car returned after setting a car, filled from the JSON key "Car", and parcels it after
 * the base result fields. The Parcel constructor, used by CREATOR, reads the base fields and then
 * the car in the same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardCar;

@SuppressWarnings("unused")
public class MGuardSetCarResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Car")
    private MGuardCar mCar;

    public MGuardCar getCar() {
        return mCar;
    }

    public void setCar(MGuardCar car) {
        this.mCar = car;
    }

    public MGuardSetCarResponse(Parcel in) {
        super(in);
        // MGuardCar's class loader lets readParcelable rebuild the car from the class name written
        // by writeParcelable. A car written as null comes back as null.
        mCar = in.readParcelable(MGuardCar.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardSetCarResponse> CREATOR = new Parcelable.Creator<MGuardSetCarResponse>()
    {
        public MGuardSetCarResponse createFromParcel(Parcel in)
        {
            return new MGuardSetCarResponse(in);
        }

        public MGuardSetCarResponse[] newArray(int size)
        {
            return new MGuardSetCarResponse[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mCar, flags);
    }
}

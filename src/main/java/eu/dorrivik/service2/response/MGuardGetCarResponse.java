/*
 * Carries one MGuardCar from the JSON key "Car". It parcels it as a nested Parcelable after the
 * AppRestResult fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardCar;

public class MGuardGetCarResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Car")
    private MGuardCar mCar;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null car is written as a null marker and read back as null.
        out.writeParcelable(mCar, flags);
    }

    public MGuardGetCarResponse(Parcel in) {
        super(in);
        // The cast throws ClassCastException if a different Parcelable sits at this position,
        // which happens if read and write orders drift apart.
        mCar = (MGuardCar)in.readParcelable(MGuardCar.class.getClassLoader());
    }

    public static final Creator<MGuardGetCarResponse> CREATOR = new Creator<MGuardGetCarResponse>() {

        @Override
        public MGuardGetCarResponse createFromParcel(Parcel source) {
            return new MGuardGetCarResponse(source);
        }

        @Override
        public MGuardGetCarResponse[] newArray(int size) {
            return new MGuardGetCarResponse[size];
        }
    };

    /**
     * Null when the reply had no car.
     */
    public MGuardCar getCar() {
        return mCar;
    }

    public void setCar(MGuardCar car) {
        this.mCar = car;
    }

}

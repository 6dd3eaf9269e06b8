/*
 * Pairs an integer car id with a mileage value, parsed from JSON under the short keys "I" and "M"
 * and passed as a Parcel of two ints.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarMileageVO implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Missing keys leave both ints at 0, since Gson leaves primitives it gets no value for at
     * their defaults.
     */
    @Expose
    @SerializedName("I")
    private int mCarId;

    @Expose
    @SerializedName("M")
    private int mMileage;

    public CarMileageVO() {
    }

    // Parcelable related methods

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The car id is written first and read first; swapping the order on one side silently
        // exchanges the two values, since both are ints.
        out.writeInt(mCarId);
        out.writeInt(mMileage);
    }

    public CarMileageVO(Parcel in) {
        mCarId = in.readInt();
        mMileage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarMileageVO> CREATOR = new Creator<CarMileageVO>() {
        @Override
        public CarMileageVO createFromParcel(Parcel in) {
            return new CarMileageVO(in);
        }

        @Override
        public CarMileageVO[] newArray(int size) {
            return new CarMileageVO[size];
        }
    };

    // Getters

    public int getCarId() {
        return mCarId;
    }

    public int getMileage() {
        return mMileage;
    }

    // Setters

    public void setCarId(int carId) {
        mCarId = carId;
    }

    public void setMileage(int mileage) {
        mMileage = mileage;
    }
}

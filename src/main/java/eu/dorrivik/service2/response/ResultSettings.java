/*
 * Holds one server setting, whether an ETA calculation is needed, which Gson reads from the JSON
 * key "NeedETACalculation". It can be passed between components either as a Parcelable or through
 * Java serialization. In a parcel the flag takes a single byte.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("deprecation,serial")
public class ResultSettings implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ResultSettings> CREATOR = new Parcelable.Creator<ResultSettings>()
    {
        public ResultSettings createFromParcel(Parcel p)
        {
            return new ResultSettings(p);
        }

        public ResultSettings[] newArray(int size)
        {
            return new ResultSettings[size];
        }
    };

    @Expose
    @SerializedName("NeedETACalculation")
    private boolean mNeedETACalculation;

    /**
     * If nothing sets the flag, it stays at its default of false.
     */
    public ResultSettings() {
    }

    // PARCELABLE METHODS

    public ResultSettings(Parcel parcel) {
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 for true and 0 for
        // false.
        mNeedETACalculation = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public boolean isNeedETACalculation() {
        return mNeedETACalculation;
    }

    public void setNeedETACalculation(boolean mNeedETACalculation) {
        this.mNeedETACalculation = mNeedETACalculation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (mNeedETACalculation ? 1 : 0));
    }
}

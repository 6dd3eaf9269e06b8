/*
 * Carries a list of holiday entries and a label with the base result state. writeToParcel appends
 * the typed list and then the label after the base fields, and the Parcel constructor reads them
 * in exactly that sequence; swapping either side would read the label from list data.
 */
package app.result;

import android.os.Parcel;
import android.os.Parcelable;

import eu.dorrivik.service2.model.HolidayInfo;
import eu.dorrivik.service2.response.AppRestBaseResult;

import java.util.ArrayList;

public final class HolidayInfoResult extends AppRestBaseResult {

    /**
     * It has no initializer, so it stays null until a caller assigns it or the Parcel constructor
     * reads it.
     */
    public ArrayList<HolidayInfo> holidayInfos;
    public String label;

    public HolidayInfoResult(int httpStatus, String errorMessage) {
        super(httpStatus, errorMessage);
    }

    public HolidayInfoResult(Throwable t) {
        super(-1, t);
    }

    public HolidayInfoResult(Parcel in) {
        super(in);
        holidayInfos = in.createTypedArrayList(HolidayInfo.CREATOR);
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(holidayInfos);
        dest.writeString(label);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HolidayInfoResult> CREATOR = new Parcelable.Creator<HolidayInfoResult>() {
        @Override
        public HolidayInfoResult createFromParcel(Parcel in) {
            return new HolidayInfoResult(in);
        }

        @Override
        public HolidayInfoResult[] newArray(int size) {
            return new HolidayInfoResult[size];
        }
    };
}

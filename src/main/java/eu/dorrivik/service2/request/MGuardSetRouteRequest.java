/*
 * Carries the data for setting a route: a numeric route, a route id, GPS and car ids, the mileage,
 * a car-clean flag, the SafeIds list and a take-over flag. Gson maps each field to the key in its
 * annotation. The parcel pair moves the same state after the base request state, in declaration
 * order. The ints and booleans default to 0 and false when never set.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MGuardSetRouteRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("Route")
    private int mRoute;

    @Expose
    @SerializedName("RouteId")
    private String mRouteId;

    @Expose
    @SerializedName("GpsId")
    private String mGpsId;

    @Expose
    @SerializedName("CarId")
    private String mCarId;

    @Expose
    @SerializedName("Mileage")
    private int mMileage;

    @Expose
    @SerializedName("CarClean")
    private boolean mCarClean;

    /**
     * The list is shared by reference: the getter returns this same list and the setter stores the
     * caller's list. Changes made outside after either call therefore alter this request.
     */
    @Expose
    @SerializedName("SafeIds")
    private ArrayList<String> mSafeIds;

    @Expose
    @SerializedName("TakeOver")
    private boolean mTakeOver;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardSetRouteRequest> CREATOR = new Parcelable.Creator<MGuardSetRouteRequest>() {
        @Override
        public MGuardSetRouteRequest createFromParcel(Parcel in) {
            return new MGuardSetRouteRequest(in);
        }

        @Override
        public MGuardSetRouteRequest[] newArray(int size) {
            return new MGuardSetRouteRequest[size];
        }
    };

    public MGuardSetRouteRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mRoute);
        dest.writeString(mRouteId);
        dest.writeString(mGpsId);
        dest.writeString(mCarId);
        dest.writeInt(mMileage);
        // Each boolean travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (mCarClean ? 1 : 0));
        // writeList stores the element count and then hands each element to writeValue, which
        // writes it with its own type tag.
        dest.writeList(mSafeIds);
        dest.writeByte((byte) (mTakeOver ? 1 : 0));
    }

    public MGuardSetRouteRequest(Parcel in) {
        super(in);
        mRoute = in.readInt();
        mRouteId = in.readString();
        mGpsId = in.readString();
        mCarId = in.readString();
        mMileage = in.readInt();
        mCarClean = in.readByte() != 0;
        // A new list is created before readList fills it, because readList only adds to the list
        // it is given. Even when a null list was written, the field ends up as a list, not null.
        mSafeIds = new ArrayList<>();
        in.readList(mSafeIds, String.class.getClassLoader());
        mTakeOver = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarId() {
        return mCarId;
    }

    public String getGpsId() {
        return mGpsId;
    }

    public int getMileage() {
        return mMileage;
    }

    public int getRoute() {
        return mRoute;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public ArrayList<String> getSafeIds() {
        return mSafeIds;
    }

    public boolean isCarClean() {
        return mCarClean;
    }

    public boolean isTakeOver() {
        return mTakeOver;
    }

    public void setCarClean(boolean carClean) {
        this.mCarClean = carClean;
    }

    public void setCarId(String carId) {
        this.mCarId = carId;
    }

    public void setGpsId(String gpsId) {
        this.mGpsId = gpsId;
    }

    public void setMileage(int mileage) {
        this.mMileage = mileage;
    }

    public void setRoute(int route) {
        this.mRoute = route;
    }

    public void setRouteId(String routeId) {
        this.mRouteId = routeId;
    }

    public void setSafeIds(ArrayList<String> safeIds) {
        this.mSafeIds = safeIds;
    }

    public void setTakeOver(boolean takeOver) {
        this.mTakeOver = takeOver;
    }
}

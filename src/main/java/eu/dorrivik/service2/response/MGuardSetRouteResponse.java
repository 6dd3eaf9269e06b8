/*
 * Collects everything returned when a route is set: the route, its activities from the JSON key
 * "Bases", the objects, the car, the safe options and the GPS option. writeToParcel appends these
 * six values after the base result fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order. Adding, removing or reordering a field therefore means changing both
 * methods together. Single values go through writeParcelable and lists through writeList. The
 * no-argument constructor starts the three lists empty and leaves the route, car and GPS option
 * null.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardCar;
import eu.dorrivik.service2.model.MGuardObjectVO;
import eu.dorrivik.service2.model.MGuardOption;
import eu.dorrivik.service2.model.MGuardRoute;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MGuardSetRouteResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Route")
    private MGuardRoute mRoute;

    /**
     * Filled from the JSON key "Bases", not "Activities"; the getter and setter use the activity
     * name.
     */
    @Expose
    @SerializedName("Bases")
    private List<MGuardActivityVO> mActivities;

    @Expose
    @SerializedName("Objects")
    private List<MGuardObjectVO> mObjects;

    @Expose
    @SerializedName("Car")
    private MGuardCar mCar;

    @Expose
    @SerializedName("Safes")
    private List<MGuardOption> mSafes;

    @Expose
    @SerializedName("Gps")
    private MGuardOption mGps;

    public MGuardRoute getRoute() {
        return mRoute;
    }

    public void setRoute(MGuardRoute route) {
        this.mRoute = route;
    }


    public List<MGuardActivityVO> getActivities() {
        return mActivities;
    }

    public void setActivities(List<MGuardActivityVO> activities) {
        this.mActivities = activities;
    }

    public List<MGuardObjectVO> getObjects() {
        return mObjects;
    }

    public void setObjects(List<MGuardObjectVO> objects) {
        this.mObjects = objects;
    }

    public MGuardCar getCar() {
        return mCar;
    }

    public void setCar(MGuardCar car) {
        this.mCar = car;
    }

    public List<MGuardOption> getSafes() {
        return mSafes;
    }

    public void setSafes(List<MGuardOption> safes) {
        this.mSafes = safes;
    }

    public MGuardOption getGps() {
        return mGps;
    }

    public void setGps(MGuardOption gps) {
        this.mGps = gps;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is route, activities, objects, car, safes, GPS. Reading the car before
        // the objects, for example, would take the objects' list data as a parcelable and misread
        // everything after it.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mRoute, flags);
        dest.writeList(mActivities);
        dest.writeList(mObjects);
        dest.writeParcelable(mCar, flags);
        dest.writeList(mSafes);
        dest.writeParcelable(mGps, flags);
    }

    public MGuardSetRouteResponse(Parcel in) {
        super(in);
        mRoute = in.readParcelable(MGuardRoute.class.getClassLoader());
        // Each list is created empty before readList, because readList appends into the list it is
        // given.
        mActivities = new ArrayList<>();
        in.readList(mActivities, MGuardActivityVO.class.getClassLoader());
        mObjects = new ArrayList<>();
        in.readList(mObjects, MGuardObjectVO.class.getClassLoader());
        mCar = in.readParcelable(MGuardCar.class.getClassLoader());
        mSafes = new ArrayList<>();
        in.readList(mSafes, MGuardOption.class.getClassLoader());
        mGps = in.readParcelable(MGuardOption.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardSetRouteResponse> CREATOR = new Parcelable.Creator<MGuardSetRouteResponse>()
    {
        public MGuardSetRouteResponse createFromParcel(Parcel in)
        {
            return new MGuardSetRouteResponse(in);
        }

        public MGuardSetRouteResponse[] newArray(int size)
        {
            return new MGuardSetRouteResponse[size];
        }
    };

    /**
     * Only the lists get defaults. getActivities, getObjects and getSafes return empty lists
     * before anything is set, while getRoute, getCar and getGps return null.
     */
    public MGuardSetRouteResponse() {
        mActivities = new ArrayList<>();
        mObjects = new ArrayList<>();
        mSafes = new ArrayList<>();
    }
}

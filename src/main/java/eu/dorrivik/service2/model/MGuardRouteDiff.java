/*
 * Carries one route's change summary: an id, a new-route flag, a date string, a stated count and
 * the list of changed objects. Parcelling writes these five values in order, and the Parcel
 * constructor reads them back in the same order, rebuilding the list from MGuardRouteDiffObject
 * parcels.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MGuardRouteDiff implements Parcelable, Serializable {

    private final static long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Id")
    private String mId;

    @Expose
    @SerializedName("NewRoute")
    private Boolean mNewRoute;

    @Expose
    @SerializedName("Date")
    private String mRouteDiffDate;

    /**
     * Kept as its own value; this class never derives it from the size of the diff object list.
     */
    @Expose
    @SerializedName("Count")
    private int mDifferencesCount;

    /**
     * Starts as an empty list, so a no-arg instance returns an empty list rather than null until
     * setDiffObjects replaces it.
     */
    @SerializedName("RouteDiffObject")
    private List<MGuardRouteDiffObject> mDiffObjects = new ArrayList<>();

    public MGuardRouteDiff (){

    }
    /** Parcelable interface */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        // A null mNewRoute is written as false. It travels as one byte, 1 for true.
        dest.writeByte(Boolean.TRUE.equals(mNewRoute) ? (byte) 1 : (byte) 0);
        dest.writeString(this.mRouteDiffDate);
        dest.writeInt(this.mDifferencesCount);
        // writeList writes each element as a value, and the constructor reads the elements back
        // with MGuardRouteDiffObject's class loader so that the Parcelable class can be found.
        dest.writeList(this.mDiffObjects);
    }

    public MGuardRouteDiff(Parcel in) {
        this.mId = in.readString();
        // Any nonzero byte reads as true, so after a round trip the flag is never null, even if it
        // was null before writing.
        this.mNewRoute = in.readByte() != 0;
        this.mRouteDiffDate = in.readString();
        this.mDifferencesCount = in.readInt();
        this.mDiffObjects = new ArrayList<MGuardRouteDiffObject>();
        in.readList(this.mDiffObjects, MGuardRouteDiffObject.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MGuardRouteDiff> CREATOR = new Parcelable.Creator<MGuardRouteDiff>() {
        public MGuardRouteDiff createFromParcel(Parcel source) {
            return new MGuardRouteDiff(source);
        }

        public MGuardRouteDiff[] newArray(int size) {
            return new MGuardRouteDiff[size];
        }
    };

    /** Getter-Setter */

    public List<MGuardRouteDiffObject> getDiffObjects() {
        return mDiffObjects;
    }

    public int getDifferencesCount() {
        return mDifferencesCount;
    }

    public String getId() {
        return mId;
    }

    public Boolean getIsNewRoute() {
        return mNewRoute;
    }

    public String getRouteDiffDate() {
        return mRouteDiffDate;
    }

    public void setDiffObjects(List<MGuardRouteDiffObject> mDiffObjects) {
        this.mDiffObjects = mDiffObjects;
    }

    public void setDifferencesCount(int differencesCount) {
        this.mDifferencesCount = differencesCount;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIsNewRoute(Boolean newRoute) {
        this.mNewRoute = newRoute;
    }

    public void setRouteDiffDate(String routeDiffDate) {
        this.mRouteDiffDate = routeDiffDate;
    }
}

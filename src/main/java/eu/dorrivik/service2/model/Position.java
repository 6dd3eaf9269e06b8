/*
 * Holds one location sample as six strings: longitude, latitude, time, speed, direction and Dps.
 * Gson takes them from the keys Lon, Lat, Time, Speed, Direction and Dps. Nothing is parsed or
 * checked, so numeric text keeps whatever format the JSON gave. The fields are public and also
 * have getters and setters, so callers can change them either way. The Parcel form lists all six
 * strings in field order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Position implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    /**
     * Like the other five fields, this one is public. Writes from outside bypass setLon but still
     * reach writeToParcel and Gson, because both read the field directly.
     */
    @Expose
    @SerializedName("Lon")
    public String mLon;
    @Expose
    @SerializedName("Lat")
    public String mLat;
    @Expose
    @SerializedName("Time")
    public String mTime;
    @Expose
    @SerializedName("Speed")
    public String mSpeed;
    @Expose
    @SerializedName("Direction")
    public String mDirection;
    @Expose
    @SerializedName("Dps")
    public String mDps;

    public Position() {
    }

    public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mLon);
        out.writeString(mLat);
        out.writeString(mTime);
        out.writeString(mSpeed);
        out.writeString(mDirection);
        // These six writeString calls must match the six readString calls below one for one. A
        // missing call shifts every later value.
        out.writeString(mDps);
    }

    public Position(Parcel in) {
        mLon = in.readString();
        mLat = in.readString();
        mTime = in.readString();
        mSpeed = in.readString();
        mDirection = in.readString();
        mDps = in.readString();

    }

    public int describeContents() {
        return 0;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getDps() {
        return mDps;
    }

    public String getLat() {
        return mLat;
    }

    public String getLon() {
        return mLon;
    }

    public String getSpeed() {
        return mSpeed;
    }

    public String getTime() {
        return mTime;
    }

    public void setDirection(String direction) {
        mDirection = direction;
    }

    public void setDps(String dps) {
        mDps = dps;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public void setLon(String lon) {
        mLon = lon;
    }

    public void setSpeed(String speed) {
        mSpeed = speed;
    }

    public void setTime(String time) {
        mTime = time;
    }
}

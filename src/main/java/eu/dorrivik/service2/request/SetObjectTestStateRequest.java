/*
 * Builds a request that sets the test state of an object for a period, listing alarm group
 * settings and device settings, and optionally a position. Gson maps the fields to JSON keys.
 * Parceling writes the base request, then the period, the alarm group list, the device list and
 * the position. The Parcel constructor reads them back in that same order, so the two methods must
 * change together.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectTestStateSetting;
import eu.dorrivik.service2.model.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * The `SetObjectTestState` request class
 */
public class SetObjectTestStateRequest extends BaseRequest {

    private static final long SerialVersionUID = 1L;

    /**
     * Both lists start empty so callers can add to them straight away and Gson writes an empty
     * array instead of omitting the key; a setter can still replace them with null.
     */
    @Expose
    @SerializedName("AlarmGroups")
    private List<ObjectTestStateSetting> mAlarmGroups = new ArrayList<>();

    @Expose
    @SerializedName("Devices")
    private List<ObjectTestStateSetting> mDevices = new ArrayList<>();

    /**
     * A primitive, so it defaults to 0 and is always present in the JSON.
     */
    @Expose
    @SerializedName("Period")
    private int mPeriod;

    @Expose
    @SerializedName("Position")
    private Position mPosition;

    public SetObjectTestStateRequest() {
        // Default constructor
    }

    public SetObjectTestStateRequest(Parcel in) {
        super(in);
        mPeriod = in.readInt();
        // readList appends into the list it is given, so a fresh list is created before each read;
        // the class loader lets the parcel rebuild ObjectTestStateSetting elements.
        mAlarmGroups = new ArrayList<>();
        in.readList(mAlarmGroups, ObjectTestStateSetting.class.getClassLoader());
        mDevices = new ArrayList<>();
        in.readList(mDevices, ObjectTestStateSetting.class.getClassLoader());
        // readParcelable returns null when a null position was written, so the position stays
        // optional across a round trip.
        mPosition = in.readParcelable(Position.class.getClassLoader());
    }

    public static final Parcelable.Creator<SetObjectTestStateRequest> CREATOR = new Parcelable.Creator<SetObjectTestStateRequest>() {
        @Override
        public SetObjectTestStateRequest createFromParcel(final Parcel in) {
            return new SetObjectTestStateRequest(in);
        }

        @Override
        public SetObjectTestStateRequest[] newArray(final int size) {
            return new SetObjectTestStateRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mPeriod);
        dest.writeList(mAlarmGroups);
        dest.writeList(mDevices);
        dest.writeParcelable(mPosition, flags);
    }

    /**
     * @return the alarm groups
     */
    public List<ObjectTestStateSetting> getAlarmGroups() {
        return mAlarmGroups;
    }

    /**
     * @return the devices
     */
    public List<ObjectTestStateSetting> getDevices() {
        return mDevices;
    }

    /**
     * @return the period
     */
    public int getPeriod() {
        return mPeriod;
    }

    /**
     * @return the position
     */
    public Position getPosition() {
        return mPosition;
    }

    /**
     * @param alarmGroups the alarm groups to set
     */
    public void setAlarmGroups(List<ObjectTestStateSetting> alarmGroups) {
        mAlarmGroups = alarmGroups;
    }

    /**
     * @param device the devices to set
     */
    public void setDevices(List<ObjectTestStateSetting> device) {
        mDevices = device;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(int period) {
        mPeriod = period;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(Position position) {
        mPosition = position;
    }
}

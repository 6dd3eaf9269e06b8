/*
 * Collects three lists: ObjectTestState entries under AlarmGroups and Devices, and TestTimeOption
 * entries under Times, filled by Gson or rebuilt from a Parcel. The two ObjectTestState lists
 * share one element type. Only the Parcel order AlarmGroups, Devices, Times keeps them apart on
 * reading.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TestStateDetails implements Parcelable, Serializable
{
  @Expose
  @SerializedName("AlarmGroups")
  private ArrayList<ObjectTestState> mAlarmGroups;

  @Expose
  @SerializedName("Devices")
  private ArrayList<ObjectTestState> mDevices;

  @Expose
  @SerializedName("Times")
  private ArrayList<TestTimeOption> mTimes;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeTypedList(mAlarmGroups);
    dest.writeTypedList(mDevices);
    dest.writeTypedList(mTimes);
  }

  /**
   * Starts with three empty lists. A fresh object, or one Gson builds through this constructor
   * when a key is absent from the JSON, therefore returns empty lists instead of null.
   */
  public TestStateDetails()
  {
    mAlarmGroups = new ArrayList<ObjectTestState>();
    mDevices = new ArrayList<ObjectTestState>();
    mTimes = new ArrayList<TestTimeOption>();
  }

  public TestStateDetails(final Parcel src)
  {
    // Unlike the default constructor, this path can leave a list null, since a list written as
    // null is read back as null.
    mAlarmGroups = src.createTypedArrayList(ObjectTestState.CREATOR);
    mDevices = src.createTypedArrayList(ObjectTestState.CREATOR);
    mTimes = src.createTypedArrayList(TestTimeOption.CREATOR);
  }

  public ArrayList<ObjectTestState> getAlarmGroups() { return mAlarmGroups; }
  public ArrayList<ObjectTestState> getDevices() { return mDevices; }
  public ArrayList<TestTimeOption> getTimes() { return mTimes; }

  public void setAlarmGroups(final ArrayList<ObjectTestState> alarmGroups) { mAlarmGroups = alarmGroups; }
  public void setDevices(final ArrayList<ObjectTestState> devices) { mDevices = devices; }
  public void setTimes(final ArrayList<TestTimeOption> times) { mTimes = times; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<TestStateDetails> CREATOR = new Creator<TestStateDetails>() {
    @Override
    public TestStateDetails createFromParcel(Parcel in) { return new TestStateDetails(in); }

    @Override
    public TestStateDetails[] newArray(int size) { return new TestStateDetails[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

/*
 * Holds a zone id, a name and an event string read from the JSON keys ZoneId, Name and Event, and
 * carries them across Android components as a Parcel. writeToParcel writes the three strings in
 * the order mZoneId, mName, mEvent, and the Parcel constructor reads them back in that order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestZone implements Parcelable, Serializable
{
  @Expose
  @SerializedName("ZoneId")
  private String mZoneId;

  @Expose
  @SerializedName("Name")
  private String mName;

  @Expose
  @SerializedName("Event")
  private String mEvent;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // All three fields are plain strings, so nothing catches a mismatch: reordering the writes
    // without the reads would put one field's value into another.
    dest.writeString(mZoneId);
    dest.writeString(mName);
    dest.writeString(mEvent);
  }

  public TestZone() { }
  public TestZone(final Parcel src)
  {
    mZoneId = src.readString();
    mName = src.readString();
    mEvent = src.readString();
  }

  public String getEvent() { return mEvent; }
  public String getName() { return mName; }
  public String getZoneId() { return mZoneId; }

  public void setEvent(String event) { mEvent = event; }
  public void setName(String name) { mName = name; }
  public void setZoneId(String zoneId) { mZoneId = zoneId; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<TestZone> CREATOR = new Creator<TestZone>() {
    @Override
    public TestZone createFromParcel(Parcel in) { return new TestZone(in); }

    @Override
    public TestZone[] newArray(int size) { return new TestZone[size]; }
  };
  private static final long SerialVersionUID = 1L;
}

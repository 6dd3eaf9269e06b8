/*
 * Pairs a long start value with a state string, read from the JSON keys Start and State; lists of
 * these hang off ScheduleDate and ScheduleDay. writeToParcel writes the long and then the string,
 * and the Parcel constructor reads them back in that same order. Those parents pass this class's
 * CREATOR to createTypedArrayList to rebuild their lists.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleState implements Parcelable, Serializable
{
  @Expose
  @SerializedName("Start")
  private long mStart;

  @Expose
  @SerializedName("State")
  private String mState;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(mStart);
    dest.writeString(mState);
  }

  public ScheduleState() { }
  public ScheduleState(final Parcel src)
  {
    mStart = src.readLong();
    // A null state string is written and read back as null.
    mState = src.readString();
  }

  public long getStart() { return mStart; }
  public String getState() { return mState; }

  public void setStart(final long start) { mStart = start; }
  public void setState(final String state) { mState = state; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<ScheduleState> CREATOR = new Creator<ScheduleState>() {
    @Override
    public ScheduleState createFromParcel(Parcel in) { return new ScheduleState(in); }

    @Override
    public ScheduleState[] newArray(int size) { return new ScheduleState[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

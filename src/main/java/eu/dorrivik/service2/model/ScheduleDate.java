/*
 * Holds one dated entry of a schedule: a long date value and the list of ScheduleState entries
 * attached to it. Gson fills it from JSON through the annotations, or Android rebuilds it from a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, date
 * first and states second. CREATOR is the entry point Android uses to rebuild instances.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleDate implements Parcelable, Serializable
{
  @Expose
  @SerializedName("Date")
  private long mDate;

  @Expose
  @SerializedName("States")
  private List<ScheduleState> mStates;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeLong(mDate);
    // A null list is written as a null marker and createTypedArrayList gives null back, so a null
    // mStates survives the round trip as null rather than as an empty list.
    dest.writeTypedList(mStates);
  }

  public ScheduleDate() { }
  public ScheduleDate(final Parcel src)
  {
    mDate = src.readLong();
    mStates = src.createTypedArrayList(ScheduleState.CREATOR);
  }

  public long getDate() { return mDate; }
  public List<ScheduleState> getStates() { return mStates; }

  public void setDate(final long date) { mDate = date; }
  public void setStates(final List<ScheduleState> states) { mStates = states; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
    @Override
    public ScheduleDate createFromParcel(Parcel in) { return new ScheduleDate(in); }

    @Override
    public ScheduleDate[] newArray(int size) { return new ScheduleDate[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

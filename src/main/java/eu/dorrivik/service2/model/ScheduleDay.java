/*
 * Describes one day of a schedule as four strings, read from the JSON keys Open, Close,
 * MustOpenStart and MustOpenEnd, plus a list of ScheduleState entries. ScheduleDays holds seven of
 * these, one per weekday, and nests them in its own Parcel. The Parcel constructor reads back
 * exactly the sequence writeToParcel writes: the four strings in order, then the typed list.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleDay implements Parcelable, Serializable
{
  @Expose
  @SerializedName("Open")
  private String mOpen;

  @Expose
  @SerializedName("Close")
  private String mClose;

  @Expose
  @SerializedName("MustOpenStart")
  private String mMustOpenStart;

  @Expose
  @SerializedName("MustOpenEnd")
  private String mMustOpenEnd;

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
    // This order is the wire format. All four values are plain strings and nothing checks them, so
    // swapping two writeString calls without swapping the matching reads would silently put Close
    // into Open and so on.
    dest.writeString(mOpen);
    dest.writeString(mClose);
    dest.writeString(mMustOpenStart);
    dest.writeString(mMustOpenEnd);
    dest.writeTypedList(mStates);
  }

  public ScheduleDay() { }
  public ScheduleDay(final Parcel src)
  {
    mOpen = src.readString();
    mClose = src.readString();
    mMustOpenStart = src.readString();
    mMustOpenEnd = src.readString();
    // Uses ScheduleState.CREATOR to rebuild each element; a list written as null comes back as
    // null, not empty.
    mStates = src.createTypedArrayList(ScheduleState.CREATOR);
  }

  public String getClose() { return mClose; }
  public String getMustOpenEnd() { return mMustOpenEnd; }
  public String getMustOpenStart() { return mMustOpenStart; }
  public String getOpen() { return mOpen; }
  public List<ScheduleState> getStates() { return mStates; }

  public void setClose(final String close) { mClose = close; }
  public void setMustOpenEnd(final String mustOpenEnd) { mMustOpenEnd = mustOpenEnd; }
  public void setMustOpenStart(final String mustOpenStart) { mMustOpenStart = mustOpenStart; }
  public void setOpen(final String open) { mOpen = open; }
  public void setStates(final List<ScheduleState> states) { mStates = states; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<ScheduleDay> CREATOR = new Creator<ScheduleDay>() {
    @Override
    public ScheduleDay createFromParcel(Parcel in) { return new ScheduleDay(in); }

    @Override
    public ScheduleDay[] newArray(int size) { return new ScheduleDay[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

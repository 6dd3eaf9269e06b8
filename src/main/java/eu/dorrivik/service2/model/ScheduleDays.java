/*
 * Groups seven ScheduleDay objects, one per JSON key from Sun through Sat, into a weekly schedule
 * that Gson can fill and Android can pass in a Parcel. Each day is written as a nested Parcelable,
 * so ScheduleDay's own writeToParcel and CREATOR run inside this class's write and read. Both
 * sides handle the days from Sunday first to Saturday last, and that sequence must stay the same
 * on both.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleDays implements Parcelable, Serializable
{
  @Expose
  @SerializedName("Sun")
  private ScheduleDay mSun;

  @Expose
  @SerializedName("Mon")
  private ScheduleDay mMon;

  @Expose
  @SerializedName("Tue")
  private ScheduleDay mTue;

  @Expose
  @SerializedName("Wed")
  private ScheduleDay mWed;

  @Expose
  @SerializedName("Thu")
  private ScheduleDay mThu;

  @Expose
  @SerializedName("Fri")
  private ScheduleDay mFri;

  @Expose
  @SerializedName("Sat")
  private ScheduleDay mSat;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // writeParcelable stores the class name before the day's contents and writes a null marker
    // when a day is missing. A week with only some days set therefore still round-trips, with the
    // gaps kept as null.
    dest.writeParcelable(mSun, flags);
    dest.writeParcelable(mMon, flags);
    dest.writeParcelable(mTue, flags);
    dest.writeParcelable(mWed, flags);
    dest.writeParcelable(mThu, flags);
    dest.writeParcelable(mFri, flags);
    dest.writeParcelable(mSat, flags);
  }

  public ScheduleDays() { }
  public ScheduleDays(final Parcel src)
  {
    // Each read must follow the write sequence Sun, Mon, Tue, Wed, Thu, Fri, Sat. ScheduleDay's
    // class loader is passed so that the stored class name can be resolved to that type.
    mSun = src.readParcelable(ScheduleDay.class.getClassLoader());
    mMon = src.readParcelable(ScheduleDay.class.getClassLoader());
    mTue = src.readParcelable(ScheduleDay.class.getClassLoader());
    mWed = src.readParcelable(ScheduleDay.class.getClassLoader());
    mThu = src.readParcelable(ScheduleDay.class.getClassLoader());
    mFri = src.readParcelable(ScheduleDay.class.getClassLoader());
    mSat = src.readParcelable(ScheduleDay.class.getClassLoader());
  }

  public ScheduleDay getFri() { return mFri; }
  public ScheduleDay getMon() { return mMon; }
  public ScheduleDay getSat() { return mSat; }
  public ScheduleDay getSun() { return mSun; }
  public ScheduleDay getThu() { return mThu; }
  public ScheduleDay getTue() { return mTue; }
  public ScheduleDay getWed() { return mWed; }

  public void setFri(final ScheduleDay friday) { mFri = friday; }
  public void setMon(final ScheduleDay monday) { mMon = monday; }
  public void setSat(final ScheduleDay saturday) { mSat = saturday; }
  public void setSun(final ScheduleDay sunday) { mSun = sunday; }
  public void setThu(final ScheduleDay thursday) { mThu = thursday; }
  public void setTue(final ScheduleDay tuesday) { mTue = tuesday; }
  public void setWed(final ScheduleDay wednesday) { mWed = wednesday; }

  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<ScheduleDays> CREATOR = new Creator<ScheduleDays>() {
    @Override
    public ScheduleDays createFromParcel(Parcel in) { return new ScheduleDays(in); }

    @Override
    public ScheduleDays[] newArray(int size) { return new ScheduleDays[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

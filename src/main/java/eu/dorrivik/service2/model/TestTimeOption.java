/*
 * Describes one selectable time choice: an int value, a display text and a flag marking the
 * default choice, read from the JSON keys TimeValue, DisplayText and IsDefault. TestStateDetails
 * keeps a list of these. The Parcel format is the int, the string and then the flag as one byte,
 * read back in the same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestTimeOption implements Parcelable, Serializable
{
  @Expose
  @SerializedName("TimeValue")
  private int mTimeValue;

  @Expose
  @SerializedName("DisplayText")
  private String mDisplayText;

  @Expose
  @SerializedName("IsDefault")
  private boolean mIsDefault;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(mTimeValue);
    dest.writeString(mDisplayText);
    // Writes 1 for true and 0 for false; the reader treats any non-zero byte as true.
    dest.writeByte((byte) (mIsDefault ? 1 : 0));
  }

  public TestTimeOption() { }
  public TestTimeOption(final Parcel src)
  {
    mTimeValue = src.readInt();
    mDisplayText = src.readString();
    mIsDefault = (src.readByte() != 0);
  }

  public String getDisplayText() { return mDisplayText; }
  public int getTimeValue() { return mTimeValue; }
  public boolean isDefault() { return mIsDefault; }

  public void setDefault(final boolean isDefault) { mIsDefault = isDefault; }
  public void setDisplayText(final String displayText) { mDisplayText = displayText; }
  public void setTimeValue(final int timeValue) { mTimeValue = timeValue; }

  @Override
  public String toString()
  {
    // Returns only the display text, so code that shows the object through toString, such as a
    // list adapter, shows that text.
    return mDisplayText;
  }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<TestTimeOption> CREATOR = new Creator<TestTimeOption>() {
    @Override
    public TestTimeOption createFromParcel(Parcel in) { return new TestTimeOption(in); }

    @Override
    public TestTimeOption[] newArray(int size) { return new TestTimeOption[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

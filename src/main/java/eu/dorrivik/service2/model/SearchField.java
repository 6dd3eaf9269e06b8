/*
 * Describes one input field of a search form: a name, a label, a placeholder text and whether the
 * field is mandatory, read from the matching JSON keys. ServiceObject carries a list of these and
 * exposes hasSearchFields to tell whether any exist. The Parcel format writes the three strings in
 * order and then the flag, and the Parcel constructor mirrors that sequence.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchField implements Parcelable, Serializable
{
  @Expose
  @SerializedName("Name")
  private String mName;

  @Expose
  @SerializedName("Label")
  private String mLabel;

  @Expose
  @SerializedName("Placeholder")
  private String mPlaceholder;

  @Expose
  @SerializedName("Mandatory")
  private boolean mMandatory;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mName);
    dest.writeString(mLabel);
    dest.writeString(mPlaceholder);
    // The flag is stored as a single byte, 1 for true and 0 for false.
    dest.writeByte((byte) (mMandatory ? 1 : 0));
  }

  public SearchField() { }
  public SearchField(final Parcel src)
  {
    mName = src.readString();
    mLabel = src.readString();
    mPlaceholder = src.readString();
    // Any non-zero byte reads as true, so only 0 maps back to false.
    mMandatory = (src.readByte() != 0);
  }

  public String getLabel() { return mLabel; }
  public String getName() { return mName; }
  public String getPlaceholder() { return mPlaceholder; }
  public boolean isMandatory() { return mMandatory; }

  public void setLabel(final String label) { mLabel = label; }
  public void setMandatory(final boolean mandatory) { mMandatory = mandatory; }
  public void setName(final String name) { mName = name; }
  public void setPlaceholder(final String placeholder) { mPlaceholder = placeholder; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<SearchField> CREATOR = new Creator<SearchField>() {
    @Override
    public SearchField createFromParcel(Parcel in) { return new SearchField(in); }

    @Override
    public SearchField[] newArray(int size) { return new SearchField[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

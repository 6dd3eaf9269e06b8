/*
 * Models a service entry with a type, reference, name and total count, plus lists of AlarmObject
 * and SearchField entries, all filled from JSON through the Gson keys. It can be moved between
 * Android components as a Parcel, kept with Java serialization, or copied with clone. The Parcel
 * format writes the three strings, the count, the alarm list and then the search field list, and
 * the Parcel constructor reads them back in that exact order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceObject implements Parcelable, Serializable, Cloneable
{
  @Expose
  @SerializedName("Type")
  private String mType;

  @Expose
  @SerializedName("Reference")
  private String mReference;

  @Expose
  @SerializedName("Name")
  private String mName;

  @Expose
  @SerializedName("TotalCount")
  private int mTotalCount;

  @Expose
  @SerializedName("AlarmObjects")
  private List<AlarmObject> mAlarmObjects;

  @Expose
  @SerializedName("SearchFields")
  private List<SearchField> mSearchFields;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mType);
    dest.writeString(mReference);
    dest.writeString(mName);
    dest.writeInt(mTotalCount);
    dest.writeTypedList(mAlarmObjects);
    dest.writeTypedList(mSearchFields);
  }

  public ServiceObject() { }
  public ServiceObject(final Parcel src)
  {
    mType = src.readString();
    mReference = src.readString();
    mName = src.readString();
    mTotalCount = src.readInt();
    // Both lists are rebuilt with their element types' CREATORs. A list written as null comes back
    // as null, which is why hasSearchFields checks for null before checking the size.
    mAlarmObjects = src.createTypedArrayList(AlarmObject.CREATOR);
    mSearchFields = src.createTypedArrayList(SearchField.CREATOR);
  }

  public List<AlarmObject> getAlarmObjects() { return mAlarmObjects; }
  public String getName() { return mName; }
  public String getReference() { return mReference; }
  public List<SearchField> getSearchFields() { return mSearchFields; }
  public int getTotalCount() { return mTotalCount; }
  public String getType() { return mType; }
  /**
   * True only when the list exists and holds at least one entry; for a null or empty list it
   * returns false.
   */
  public boolean hasSearchFields() { return ((null != mSearchFields) && (mSearchFields.size() > 0)); }

  public void setAlarmObjects(final List<AlarmObject> alarmObjects) { mAlarmObjects = alarmObjects; }
  public void setName(final String name) { mName = name; }
  public void setReference(final String reference) { mReference = reference; }
  public void setSearchFields(final List<SearchField> searchFields) { mSearchFields = searchFields; }
  public void setTotalCount(final int totalCount) { mTotalCount = totalCount; }
  public void setType(final String type) { mType = type; }

  @Override
  public Object clone() {
    try {
      // Object.clone makes a shallow copy in which the new object gets the same field values. Both
      // copies therefore share the same AlarmObject and SearchField lists, and a change to either
      // list is seen through both.
      return super.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<ServiceObject> CREATOR = new Creator<ServiceObject>() {
    @Override
    public ServiceObject createFromParcel(Parcel in) { return new ServiceObject(in); }

    @Override
    public ServiceObject[] newArray(int size) { return new ServiceObject[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

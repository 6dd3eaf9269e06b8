/*
 * Holds a type, an id and an id name taken from the JSON keys ESType, ESId and ESIdName, and lets
 * Android pass them between components in a Parcel. The field names drop the ES prefix that the
 * JSON keys carry. Renaming a field leaves the JSON mapping unchanged as long as the
 * SerializedName values stay.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsedExternalService implements Parcelable, Serializable
{
  @Expose
  @SerializedName("ESType")
  private String mType;

  @Expose
  @SerializedName("ESId")
  private String mId;

  @Expose
  @SerializedName("ESIdName")
  private String mIdName;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The Parcel sequence is type, id, id name, and the Parcel constructor must read the strings
    // back in exactly this order.
    dest.writeString(mType);
    dest.writeString(mId);
    dest.writeString(mIdName);
  }

  public UsedExternalService() { }
  public UsedExternalService(final Parcel src)
  {
    mType = src.readString();
    mId = src.readString();
    mIdName = src.readString();
  }

  public String getId() { return mId; }
  public String getIdName() { return mIdName; }
  public String getType() { return mType; }

  public void setId(final String id) { mId = id; }
  public void setIdName(final String idName) { mIdName = idName; }
  public void setType(final String type) { mType = type; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<UsedExternalService> CREATOR = new Creator<UsedExternalService>() {
    @Override
    public UsedExternalService createFromParcel(Parcel in) { return new UsedExternalService(in); }

    @Override
    public UsedExternalService[] newArray(int size) { return new UsedExternalService[size]; }
  };

  private static final long SerialVersionUID = 1L;
}

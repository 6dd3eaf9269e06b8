/*
 * Holds three strings read from the JSON keys A, Z and CN together with a nested Position, and
 * lets Android carry the whole group in a Parcel. The three strings are written and read first, in
 * the order mAddress, mZipcode, mCity, followed by the Position as a nested Parcelable.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetPosition implements Parcelable, Serializable
{
  @Expose
  @SerializedName("A")
  private String mAddress;

  @Expose
  @SerializedName("Z")
  private String mZipcode;

  @Expose
  @SerializedName("CN")
  private String mCity;

  @Expose
  @SerializedName("Position")
  private Position mPosition;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(mAddress);
    dest.writeString(mZipcode);
    dest.writeString(mCity);
    // writeParcelable stores the Position's class name and then its contents, or a null marker if
    // no position is set. Because this call takes a Parcelable, Position must implement Parcelable
    // for it to compile.
    dest.writeParcelable(mPosition, flags);
  }

  public TargetPosition() { }
  public TargetPosition(final Parcel src)
  {
    mAddress = src.readString();
    mZipcode = src.readString();
    mCity = src.readString();
    // Position's class loader is used to resolve the stored class name; a position written as null
    // reads back as null.
    mPosition = src.readParcelable(Position.class.getClassLoader());
  }

  public String getAddress() { return mAddress; }
  public String getCity() { return mCity; }
  public Position getPosition() { return mPosition; }
  public String getZipcode() { return mZipcode; }

  public void setAddress(final String address) { mAddress = address; }
  public void setCity(final String city) { mCity = city; }
  public void setPosition(final Position position) { mPosition = position; }
  public void setZipcode(final String zipcode) { mZipcode = zipcode; }
  // ===========================================================
  // Constants
  // ===========================================================
  public static final Creator<TargetPosition> CREATOR = new Creator<TargetPosition>() {
    @Override
    public TargetPosition createFromParcel(Parcel in) { return new TargetPosition(in); }

    @Override
    public TargetPosition[] newArray(int size) { return new TargetPosition[size]; }
  };

  private static final long SerialVersionUID = 2L;
}

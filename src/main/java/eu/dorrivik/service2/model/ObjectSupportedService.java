/*
 * Describes a supported service with id, name, text and an ExtraText value, bound by Gson to the
 * JSON keys ServiceId, ServiceName, ServiceText and ExtraText. It is parcelled as three strings
 * followed by the nested ExtraText, and the Parcel constructor reads them back in that same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectSupportedService implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@SerializedName("ServiceId")
	@Expose
	private String			  mServiceId;

	@SerializedName("ServiceName")
	@Expose
	private String			  mServiceName;

	@SerializedName("ServiceText")
	@Expose
	private String			  mServiceText;

	@SerializedName("ExtraText")
	@Expose
	private ExtraText		  mExtraText;

	public ObjectSupportedService() {}

	@Override
	public int describeContents() {

		return 0;
	}

	public ExtraText getExtraText() {

		return mExtraText;
	}

	public String getServiceId() {

		return mServiceId;
	}

	public String getServiceName() {

		return mServiceName;
	}

	public String getServiceText() {

		return mServiceText;
	}

	/**
	 * Set ExtraText
	 * 
	 * @param mExtraText
	 */
	public void setExtraText(ExtraText mExtraText) {

		this.mExtraText = mExtraText;
	}

	/**
	 * Set ServiceId
	 * 
	 * @param mServiceId
	 */
	public void setServiceId(String mServiceId) {

		this.mServiceId = mServiceId;
	}

	/**
	 * Set ServiceName
	 * 
	 * @param mServiceName
	 */
	public void setServiceName(String mServiceName) {

		this.mServiceName = mServiceName;
	}

	/**
	 * Set ServiceText
	 * 
	 * @param mServiceText
	 */
	public void setServiceText(String mServiceText) {

		this.mServiceText = mServiceText;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mServiceId);
		dest.writeString(mServiceName);
		dest.writeString(mServiceText);
		// The nested value is written with its class name, which is why the constructor reads it
		// with ExtraText's class loader.
		dest.writeParcelable(mExtraText, flags);
	}

	/**
	 * Reads in writeToParcel's order; a new field must go in at the same position on both sides,
	 * or later values shift.
	 */
	public ObjectSupportedService(Parcel parcel) {
		mServiceId = parcel.readString();
		mServiceName = parcel.readString();
		mServiceText = parcel.readString();
		mExtraText = parcel.readParcelable(ExtraText.class.getClassLoader());
	}

	/**
	 * Android looks up this field by name to rebuild services and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator<ObjectSupportedService>	CREATOR	= new Parcelable.Creator<ObjectSupportedService>() {

																				public ObjectSupportedService createFromParcel(Parcel in) {

																					return new ObjectSupportedService(in);
																				}

																				public ObjectSupportedService[] newArray(int size) {

																					return new ObjectSupportedService[size];
																				}
																			};

}

/*
 * Holds a service id with its ExtraText, bound by Gson to the JSON keys ServiceId and ExtraText,
 * and parcels them as a string followed by the nested ExtraText.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectSupportedServiceVO implements Parcelable, Serializable {

	private static final long SerialVersionUID = 1L;

	@SerializedName("ServiceId")
	@Expose
	private String			  mServiceId;

	@SerializedName("ExtraText")
	@Expose
	private ExtraText		  mExtraText;

	public ObjectSupportedServiceVO() {
	}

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

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mServiceId);
		dest.writeParcelable(mExtraText, flags);
	}

	/**
	 * Reads the id first and then the ExtraText, matching writeToParcel; the class loader lets
	 * readParcelable find ExtraText's CREATOR.
	 */
	public ObjectSupportedServiceVO(Parcel parcel) {
		mServiceId = parcel.readString();
		mExtraText = parcel.readParcelable(ExtraText.class.getClassLoader());
	}

	/**
	 * Android looks up this field by name to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<ObjectSupportedServiceVO>	CREATOR	= new Parcelable.Creator<ObjectSupportedServiceVO>() {

																					public ObjectSupportedServiceVO createFromParcel(Parcel in) {

																						return new ObjectSupportedServiceVO(in);
																					}

																					public ObjectSupportedServiceVO[] newArray(int size) {

																						return new ObjectSupportedServiceVO[size];
																					}
																				};

}

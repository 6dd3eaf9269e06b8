/*
 * Wraps a single text value, read by Gson from the JSON key T and parcelled as one string. The
 * Parcel constructor reads back exactly that string, and CREATOR builds instances and arrays from
 * it.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectNotificationVO implements Parcelable, Serializable {

	private static final long   SerialVersionUID = 1L;

	@Expose
	@SerializedName("T")
	private String				mText;

	public ObjectNotificationVO() {}

	@Override
	public int describeContents() {

		return 0;
	}

	public String getText() {

		return mText;
	}

	public void setText(String mText) {

		this.mText = mText;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mText);

	}

	public ObjectNotificationVO(Parcel parcel) {
		mText = parcel.readString();
	}

	/**
	 * Android finds this field by its name when it rebuilds the object from a Parcel.
	 */
	public static final Parcelable.Creator<ObjectNotificationVO>	CREATOR	= new Parcelable.Creator<ObjectNotificationVO>() {

																				public ObjectNotificationVO createFromParcel(Parcel in) {

																					return new ObjectNotificationVO(in);
																				}

																				public ObjectNotificationVO[] newArray(int size) {

																					return new ObjectNotificationVO[size];
																				}
																			};

}

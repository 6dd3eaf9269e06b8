/*
 * Pairs an id with a text string that Gson fills from the JSON keys Id and Text, and that is
 * passed in a Parcel by writing and reading the two strings in the same order.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjectLogTextVO implements Parcelable, Serializable {

	private static final long   SerialVersionUID = 1L;

	@Expose
	@SerializedName("Id")
	private String				mId;

	@Expose
	@SerializedName("Text")
	private String				mText;

	public ObjectLogTextVO() {}

	public String getId() {

		return mId;
	}

	public String getText() {

		return mText;
	}

	public void setId(String id) {

		this.mId = id;
	}

	public void setText(String text) {

		this.mText = text;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mId);
		dest.writeString(mText);

	}

	/**
	 * Must read mId before mText, as writeToParcel writes them; swapping the order on one side
	 * only would exchange the two values.
	 */
	public ObjectLogTextVO(Parcel parcel) {
		mId = parcel.readString();
		mText = parcel.readString();
	}

	public static final Parcelable.Creator<ObjectLogTextVO>	CREATOR	= new Parcelable.Creator<ObjectLogTextVO>() {

																			public ObjectLogTextVO createFromParcel(Parcel in) {

																				return new ObjectLogTextVO(in);
																			}

																			public ObjectLogTextVO[] newArray(int size) {

																				return new ObjectLogTextVO[size];
																			}
																		};
}

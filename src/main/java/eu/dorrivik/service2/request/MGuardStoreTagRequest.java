/*
 * Carries an object number and a list of MGuardTag entries as one request, on top of the fields
 * the BaseMGuardRequest part holds. Gson maps the fields to the JSON keys ObjNum and Tags.
 * writeToParcel and the Parcel constructor move the same state between Android components in one
 * order: base fields first, then the object number, then the list. Both sides must keep that
 * order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardTag;

import java.util.ArrayList;
import java.util.List;

public class MGuardStoreTagRequest extends BaseMGuardRequest {

	private static final long SerialVersionUID = 1L;
	
	@Expose
	@SerializedName("ObjNum")
	private String mObjNum;// Object Number
	@SuppressWarnings("unused")
	@Expose
	@SerializedName("Tags")
	public List<MGuardTag> mTags;// The list of all tags

	public MGuardStoreTagRequest() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeString(mObjNum);
		dest.writeList(mTags);
	}

	public MGuardStoreTagRequest(Parcel in) {
		super(in);

		mObjNum = in.readString();
		// A fresh list is made before readList fills it, so an unparceled request never has a null
		// mTags.
		mTags = new ArrayList<MGuardTag>();
		in.readList(mTags, MGuardTag.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<MGuardStoreTagRequest> CREATOR = new Parcelable.Creator<MGuardStoreTagRequest>() {
		@Override
		public MGuardStoreTagRequest createFromParcel(Parcel source) {
			return new MGuardStoreTagRequest(source);
		}
		
		@Override
		public MGuardStoreTagRequest[] newArray(int size) {
			return new MGuardStoreTagRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the mObjNum
	 */
	public String getObjNum() {
		return mObjNum;
	}
	
	/**
	 * @return the mTags
	 */
	public List<MGuardTag> getTags() {
		// Returns the field itself, so changes the caller makes to the list also change this
		// request.
		return mTags;
	}

	/**
	 * @param mObjNum
	 *            the mObjNum to set
	 */
	public void setObjNum(String mObjNum) {
		this.mObjNum = mObjNum;
	}

	/**
	 * @param mTags
	 *            the mTags to set
	 */
	public void setTags(List<MGuardTag> mTags) {
		this.mTags = mTags;
	}

}

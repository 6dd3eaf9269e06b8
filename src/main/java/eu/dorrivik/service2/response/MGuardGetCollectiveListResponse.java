/*
 * Carries a list of MGuardCollective objects from the JSON key "CollectiveObjects". Unlike the
 * typed-list replies, it parcels the list with writeList and readList, which tag each element with
 * its type. Both constructors create the list, since the field has no initializer.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardCollective;

import java.util.ArrayList;

public class MGuardGetCollectiveListResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;
	
	@Expose
	@SerializedName("CollectiveObjects")
	private ArrayList<MGuardCollective> mCollectiveObjects;
	
	public MGuardGetCollectiveListResponse() {
		// The default list is set here because the field declaration has none.
		mCollectiveObjects = new ArrayList<MGuardCollective>();
	}
	
	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		super.writeToParcel(out, flags);
		// writeList writes each element through writeValue with a type tag, so every element must
		// be a type Parcel can write.
		out.writeList(mCollectiveObjects);
	}
	
	public MGuardGetCollectiveListResponse(final Parcel in) {
		super(in);
		// readList appends to the list it is given, so a fresh empty list is needed first.
		mCollectiveObjects = new ArrayList<MGuardCollective>();
		// The class loader resolves the element class recorded for each item.
		in.readList(mCollectiveObjects, MGuardCollective.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<MGuardGetCollectiveListResponse> CREATOR =
			new Creator<MGuardGetCollectiveListResponse>() {
		
		@Override
		public MGuardGetCollectiveListResponse createFromParcel(final Parcel source) {
			return new MGuardGetCollectiveListResponse(source);
		}
		
		@Override
		public MGuardGetCollectiveListResponse[] newArray(final int size) {
			return new MGuardGetCollectiveListResponse[size];
		}
	};
	
	/**
	 * Returns the stored list itself.
	 */
	public ArrayList<MGuardCollective> getCollectiveObjects() {
		return mCollectiveObjects;
	}
	
	public void setCollectiveObjects(final ArrayList<MGuardCollective> collectives) {
		this.mCollectiveObjects = collectives;
	}
	
}

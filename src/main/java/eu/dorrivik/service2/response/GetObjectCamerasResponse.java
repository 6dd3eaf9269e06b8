/*
 * Holds the camera list from a server reply, which Gson fills through the "Cameras" key, and moves
 * it across Android parcels after the base result fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectCamera;

import java.util.ArrayList;
import java.util.List;

public class GetObjectCamerasResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("Cameras")
	@Expose
	private List<ObjectCamera> mCameras;

	public GetObjectCamerasResponse() {
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// writeList tags each element with its type, so the matching readList needs a class loader
		// that can load ObjectCamera.
		parcel.writeList(mCameras);
	}

	public GetObjectCamerasResponse(Parcel parcel) {
		super(parcel);
		// The no-arg constructor leaves the list null, but this path always builds a fresh list
		// before readList fills it, so an unparceled reply never has a null list.
		mCameras = new ArrayList<ObjectCamera>();
		parcel.readList(mCameras, ObjectCamera.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<GetObjectCamerasResponse> CREATOR = new Parcelable.Creator<GetObjectCamerasResponse>() {
		public GetObjectCamerasResponse createFromParcel(Parcel in) {
			return new GetObjectCamerasResponse(in);
		}

		public GetObjectCamerasResponse[] newArray(int size) {
			return new GetObjectCamerasResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<ObjectCamera> getCameras() {
		return mCameras;
	}

	public void setCameras(List<ObjectCamera> mCameras) {
		this.mCameras = mCameras;
	}
}

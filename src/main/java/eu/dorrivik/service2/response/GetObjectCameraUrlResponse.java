/*
 * Response carrying one camera URL object on top of the AppRestResult fields. Gson fills it as a
 * CameraUrl, and the Parcel path appends it after the inherited fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.CameraUrl;

public class GetObjectCameraUrlResponse extends AppRestResult implements Parcelable {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("CameraUrl")
    private CameraUrl mCameraUrl;

    
    
	
	public GetObjectCameraUrlResponse() {
		super();
	}

	// G E T T E R / S E T T E R

	public CameraUrl getCameraUrl() {
		return mCameraUrl;
	}

	public void setCameraUrl(final CameraUrl pCameraUrl) {
		this.mCameraUrl = pCameraUrl;
	}

	
	
	// P A R C E L A B L E 
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Must stay last, because the Parcel constructor reads the superclass fields first and
		// then this value.
		dest.writeParcelable(mCameraUrl, flags);
		
	}

	/**
	 * Creator for this subclass, so parceled instances come back as GetObjectCameraUrlResponse
	 * with the camera URL rather than as a plain AppRestResult.
	 */
	public static final Parcelable.Creator<GetObjectCameraUrlResponse> CREATOR = new Parcelable.Creator<GetObjectCameraUrlResponse>() {
		public GetObjectCameraUrlResponse createFromParcel(Parcel source) {
			return new GetObjectCameraUrlResponse(source);
		}

		public GetObjectCameraUrlResponse[] newArray(int size) {
			return new GetObjectCameraUrlResponse[size];
		}
	};

	public GetObjectCameraUrlResponse(Parcel in) {
		super(in);
		mCameraUrl = in.readParcelable(CameraUrl.class.getClassLoader());
	}



	
	
	
}

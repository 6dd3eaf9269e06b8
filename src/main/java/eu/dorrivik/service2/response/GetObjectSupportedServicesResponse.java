/*
 * Carries the list of services an object supports, mapped by Gson from "SupportedServices", and
 * passes it through a parcel after the base result fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectSupportedService;

import java.util.ArrayList;
import java.util.List;

public class GetObjectSupportedServicesResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@SerializedName("SupportedServices")
	@Expose
	private List<ObjectSupportedService> mSupportedServices;

	public GetObjectSupportedServicesResponse() {
		// Starts empty so getSupportedServices returns a list even when the reply lacks the key.
		mSupportedServices = new ArrayList<ObjectSupportedService>();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// Typed writing stores no class name per item, so the read side must use
		// ObjectSupportedService.CREATOR to rebuild each element.
		parcel.writeTypedList(mSupportedServices);
	}

	public GetObjectSupportedServicesResponse(Parcel parcel) {
		super(parcel);
		// super(parcel) reads the base fields before this list, mirroring the order in which
		// writeToParcel wrote them.
		mSupportedServices = parcel.createTypedArrayList(ObjectSupportedService.CREATOR);
	}
	
	public static final Parcelable.Creator<GetObjectSupportedServicesResponse> CREATOR = new Parcelable.Creator<GetObjectSupportedServicesResponse>() {
		public GetObjectSupportedServicesResponse createFromParcel(Parcel in) {
			return new GetObjectSupportedServicesResponse(in);
		}

		public GetObjectSupportedServicesResponse[] newArray(int size) {
			return new GetObjectSupportedServicesResponse[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public List<ObjectSupportedService> getSupportedServices() {
		return mSupportedServices;
	}

	public void setSupportedServices(
			List<ObjectSupportedService> mSupportedServices) {
		this.mSupportedServices = mSupportedServices;
	}
	
}

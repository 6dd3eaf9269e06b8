package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ExternalService;
import eu.dorrivik.service2.model.UsedExternalService;

import java.util.ArrayList;
import java.util.List;

/**
 * Supported and user-activated external services. The default constructor starts both lists empty
 * so the getters do not return null when the body omits them.
 */
public class GetExternalServicesResponse extends AppRestResult  implements Parcelable{


	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("SupportedES")
	private List<ExternalService> mServices;
	
	@Expose @SerializedName("UsedES")
	private List<UsedExternalService> mUsedServices;
	

	public GetExternalServicesResponse() {
		super();
		this.mServices = new ArrayList<ExternalService>();
		this.mUsedServices = new ArrayList<UsedExternalService>();
	}
	
	/**
	 * Gets a List of all supported external Services for this app	
	 * @return List<ExternalService>
	 */
	public List<ExternalService> getServices() {
		return mServices;
	}

	/**
	 * Gets a list of User activated external services
	 * @return List<UsedExternalService>
	 */
	public List<UsedExternalService> getUsedServices() {
		return mUsedServices;
	}

	/**
	 * Sets the supported external Services for this app
	 * @param pServices the List of external services
	 */
	public void setServices(final List<ExternalService> pServices) {
		this.mServices = pServices;
	}

	/**
	 * Sets the used external services
	 * @param pUsedServices List of UsedExternalService
	 */
	public void setUsedServices(final List<UsedExternalService> pUsedServices) {
		this.mUsedServices = pUsedServices;
	}
	
	
	// P A R C E L A B L E 
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		super.writeToParcel(dest, flags);
		// writeTypedList stores elements without class names, so reading depends on each type's
		// CREATOR. The two lists must be read back in this order.
		dest.writeTypedList(this.mServices);
		dest.writeTypedList(this.mUsedServices);
	}
	
	
	public GetExternalServicesResponse(Parcel in) {
		super(in);
		// createTypedArrayList returns null when a null list was written, so after unparcelling
		// either list may be null.
		this.mServices = in.createTypedArrayList(ExternalService.CREATOR);
		this.mUsedServices = in.createTypedArrayList(UsedExternalService.CREATOR);
	}
	
	
	public static final Parcelable.Creator<GetExternalServicesResponse> CREATOR = new Parcelable.Creator<GetExternalServicesResponse>() {
		public GetExternalServicesResponse createFromParcel(Parcel source) {
			return new GetExternalServicesResponse(source);
		}

		public GetExternalServicesResponse[] newArray(int size) {
			return new GetExternalServicesResponse[size];
		}
	};
	
	
}

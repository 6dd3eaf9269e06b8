/*
 * Starts a supported service for an object. It carries a position, an authorisation type and
 * reference, a reference, an alarm id and the service description itself. Gson sends all six
 * fields under their JSON keys. The parcel form holds the four strings followed by the service
 * object, written by writeToParcel and read back by the Parcel constructor in that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.ObjectSupportedServiceVO;
import eu.dorrivik.service2.model.Position;

import java.io.Serializable;

/**
 * Implements Parcelable and Serializable directly, with no base request class, so neither form has
 * inherited fields.
 */
public class StartObjectSupportedServiceRequest implements Parcelable, Serializable {

	private static final long	SerialVersionUID	= 1L;

	/**
	 * Sent under the Position key in JSON; the parcel methods neither read nor write it, so it is
	 * null in an instance rebuilt from a parcel.
	 */
	@Expose
	@SerializedName("Position")
	private Position			mPosition;

	@Expose
	@SerializedName("AuthType")
	private String				mAuthType;

	@Expose
	@SerializedName("AuthRef")
	private String				mAuthRef;

	@Expose
	@SerializedName("Reference")
	private String				mReference;

	@Expose
	@SerializedName("AlarmId")
	private String				mAlarmId;

	@Expose
	@SerializedName("SupportedService")
	private ObjectSupportedServiceVO	mSupportedServiceVO;

	public StartObjectSupportedServiceRequest() {
		// default constructor
	}

	/**
	 * There is no superclass state, so reading starts with the first string written.
	 */
	public StartObjectSupportedServiceRequest(Parcel in) {
		mAuthType = in.readString();
		mAuthRef = in.readString();
		mReference = in.readString();
		mAlarmId = in.readString();
		// readParcelable returns null if a null service object was written; the class loader lets
		// the parcel rebuild ObjectSupportedServiceVO.
		mSupportedServiceVO = in.readParcelable(ObjectSupportedServiceVO.class.getClassLoader());
	}

	public static final Parcelable.Creator<StartObjectSupportedServiceRequest> CREATOR = new Parcelable.Creator<StartObjectSupportedServiceRequest>() {

		@Override
		public StartObjectSupportedServiceRequest createFromParcel(final Parcel in) {
			return new StartObjectSupportedServiceRequest(in);
		}

		@Override
		public StartObjectSupportedServiceRequest[] newArray(final int size) {
			return new StartObjectSupportedServiceRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mAuthType);
		out.writeString(mAuthRef);
		out.writeString(mReference);
		out.writeString(mAlarmId);
		// The flags are passed on so the nested service object is written with the same parcel
		// flags as this one.
		out.writeParcelable(mSupportedServiceVO, flags);
	}

	/**
	 * @return the AlarmId
	 */
	public String getAlarmId() {
		return mAlarmId;
	}

	/**
	 * @return the AuthRef
	 */
	public String getAuthRef() {
		return mAuthRef;
	}

	/**
	 * @return the AuthType
	 */
	public String getAuthType() {
		return mAuthType;
	}

	/**
	 * @return the Position
	 */
	public Position getPosition() {
		return mPosition;
	}

	/**
	 * @return the Reference
	 */
	public String getReference() {
		return mReference;
	}

	/**
	 * @return the SupportedService
	 */
	public ObjectSupportedServiceVO getSupportedService() {
		return mSupportedServiceVO;
	}

	/**
	 * @param alarmId
	 *            to set
	 */
	public void setAlarmId(String alarmId) {
		mAlarmId = alarmId;
	}

	/**
	 * @param authRef
	 *            to set
	 */
	public void setAuthRef(String authRef) {
		mAuthRef = authRef;
	}

	/**
	 * @param authType
	 *            to set
	 */
	public void setAuthType(String authType) {
		mAuthType = authType;
	}

	/**
	 * @param position
	 *            to set
	 */
	public void setPosition(Position position) {
		mPosition = position;
	}

	/**
	 * @param reference
	 *            to set
	 */
	public void setReference(String reference) {
		mReference = reference;
	}

	/**
	 * @param supportedServiceVO
	 *            to set
	 */
	public void setSupportedService(ObjectSupportedServiceVO supportedServiceVO) {
		mSupportedServiceVO = supportedServiceVO;
	}
}

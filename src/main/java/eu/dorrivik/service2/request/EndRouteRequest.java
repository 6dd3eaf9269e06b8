/*
 * Request that ends a route. It adds a car mileage value to the BaseMGuardRequest fields and can
 * be passed as a Parcelable. The Parcel holds the BaseMGuardRequest fields first, then the car
 * mileage, then the local position copy, so the position appears twice: once from the superclass
 * and once from this class.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.CarMileageVO;
import eu.dorrivik.service2.model.Position;

/**
 * Declares its own Reference and Position fields with the same JSON names as fields in its
 * superclasses. The getters here use only these copies; the setters also update the superclass
 * fields, which are the ones written to JSON.
 */
public class EndRouteRequest extends BaseMGuardRequest {

	private static final long SerialVersionUID = 1L;

	/**
	 * Being transient, this copy is skipped by Java serialization and, under Gson's default
	 * settings, by Gson too.
	 */
	@Expose
	@SerializedName("Reference")
	private transient String mReference;

	@Expose
	@SerializedName("CarMileage")
	private CarMileageVO mCarMileage;

	@Expose
	@SerializedName("Position")
	private transient Position mPosition;

	public EndRouteRequest() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(mCarMileage, flags);
		// This writes the position a second time, after the superclass entry, so that the local
		// copy can be restored separately.
		dest.writeParcelable(mPosition, flags);
	}

	public EndRouteRequest(Parcel source) {
		super(source);
		mCarMileage = source.readParcelable(CarMileageVO.class.getClassLoader());
		// Reads the second position entry into the local copy, so getPosition returns it after the
		// object is rebuilt from a Parcel.
		mPosition = source.readParcelable(Position.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<EndRouteRequest> CREATOR = new Parcelable.Creator<EndRouteRequest>() {

		@Override
		public EndRouteRequest createFromParcel(Parcel source) {
			return new EndRouteRequest(source);
		}

		@Override
		public EndRouteRequest[] newArray(int size) {
			return new EndRouteRequest[size];
		}
	};

	public CarMileageVO getCarMileage() {
		return mCarMileage;
	}

	@Override
	public Position getPosition() {
		return mPosition;
	}

	@Override
	public String getReference() {
		return mReference;
	}

	public void setCarMileage(CarMileageVO carMileage) {
		this.mCarMileage = carMileage;
	}

	/**
	 * Sets both position fields, so the value sent as JSON and the value getPosition returns stay
	 * the same.
	 */
	@Override
	public void setPosition(Position position) {
		super.setPosition(position);
		this.mPosition = position;
	}

	@Override
	public void setReference(String reference) {
		super.setReference(reference);
		this.mReference = reference;
	}
}

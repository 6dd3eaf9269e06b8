/*
 * Adds no fields to BaseMGuardRequest. The CREATOR makes a Parcel round trip give back an
 * MGuardPositionRequest, and the Parcel constructor leaves all reading to the base class.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of MGuardPosition: the base fields with the position that BaseMGuardRequest carries.
 */
public class MGuardPositionRequest extends BaseMGuardRequest {

	private static final long SerialVersionUID = 1L;

	public MGuardPositionRequest() {
	}

	/**
	 * This reads only what BaseMGuardRequest wrote, because this class writes nothing of its own.
	 */
	public MGuardPositionRequest(Parcel source) {
		super(source);
	}

	public static final Parcelable.Creator<MGuardPositionRequest> CREATOR = new Parcelable.Creator<MGuardPositionRequest>() {
		public MGuardPositionRequest createFromParcel(Parcel source) {
			return new MGuardPositionRequest(source);
		}

		public MGuardPositionRequest[] newArray(int size) {
			return new MGuardPositionRequest[size];
		}
	};
}

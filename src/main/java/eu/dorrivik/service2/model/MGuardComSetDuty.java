/*
 * Pairs a base id string with a route object. Gson maps them from the BaseId and Route keys, and
 * the Parcel constructor reads back the base id, then the route, in the order writeToParcel writes
 * them.
 */
package eu.dorrivik.service2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MGuardComSetDuty implements Parcelable, Serializable {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("BaseId")
	private String mBaseId;

	@Expose
	@SerializedName("Route")
	private MGuardRoute mRoute;

	public MGuardComSetDuty() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mBaseId);
		dest.writeParcelable(mRoute, flags);
	}

	public static final Parcelable.Creator<MGuardComSetDuty> CREATOR = new Parcelable.Creator<MGuardComSetDuty>() {
		@Override
		public MGuardComSetDuty createFromParcel(Parcel source) {
			return new MGuardComSetDuty(source);
		}

		@Override
		public MGuardComSetDuty[] newArray(int size) {
			return new MGuardComSetDuty[size];
		}
	};

	/**
	 * The route comes back through readParcelable with the route class's loader, which yields null
	 * when a null route was written.
	 */
	public MGuardComSetDuty(Parcel in) {
		mBaseId = in.readString();
		mRoute = in.readParcelable(MGuardRoute.class.getClassLoader());
	}

	public String getBaseId() {
		return mBaseId;
	}

	public MGuardRoute getRoute() {
		return mRoute;
	}

	public void setBaseId(final String mBaseId) {
		this.mBaseId = mBaseId;
	}

	public void setRoute(final MGuardRoute mRoute) {
		this.mRoute = mRoute;
	}

}

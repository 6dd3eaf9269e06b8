/*
 * Request that names one alarm by its id string, sent under the JSON key "AlarmId", on top of the
 * BaseRequest fields. The Parcel holds the base fields first and then the alarm id.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelAlarmRequest extends BaseRequest {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("AlarmId")
	private String mAlarmId;

	public CancelAlarmRequest() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields must be written before the alarm id, because the Parcel constructor
		// reads them first through super(source).
		super.writeToParcel(dest, flags);
		dest.writeString(mAlarmId);
	}

	public CancelAlarmRequest(Parcel source) {
		// The alarm id is read after the three base strings, matching the order in which
		// writeToParcel wrote them.
		super(source);
		mAlarmId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<CancelAlarmRequest> CREATOR = new Parcelable.Creator<CancelAlarmRequest>() {
		public CancelAlarmRequest createFromParcel(Parcel source) {
			return new CancelAlarmRequest(source);
		}

		public CancelAlarmRequest[] newArray(int size) {
			return new CancelAlarmRequest[size];
		}
	};

	public String getAlarmId() {
		return mAlarmId;
	}

	public void setAlarmId(String alarmId) {
		this.mAlarmId = alarmId;
	}
}

/*
 * Request that adds a LastNotification long, sent under the JSON key "LastNotification", to the
 * auth and reference fields of BaseRequest.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptPushNotificationsRequest extends BaseRequest {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("LastNotification")
	private long mLastNotification;

	public long getLastNotification() {
		return mLastNotification;
	}

	public void setLastNotification(long lastNotification) {
		this.mLastNotification = lastNotification;
	}
}

package eu.dorrivik.service2.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Defines no CREATOR of its own. Only the last-notification value is added on top of the base
 * request.
 */
public class MGuardAcceptPushNotificationsRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;
    
    /**
     * A primitive long, so it is sent as 0 when never set.
     */
    @Expose
    @SerializedName("LastNotification")
    private long mLastNotification;
    
    public long getLastNotification() {
        return mLastNotification;
    }
    
    public void setLastNotification(long pLastNotification) {
        this.mLastNotification = pLastNotification;
    }
}

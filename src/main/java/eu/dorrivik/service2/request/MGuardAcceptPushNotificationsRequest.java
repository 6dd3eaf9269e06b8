/*
 * Lets Gson send one long under the key LastNotification together with whatever the MGuard base
 * request carries, and lets Android pass the request between components through a Parcel.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the last-notification value is added on top of the base request, and it is parcelled after
 * the base fields.
 */
public class MGuardAcceptPushNotificationsRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1;
    
    /**
     * A primitive long, so an unset value is 0 rather than null and is still serialized and
     * parcelled.
     */
    @Expose
    @SerializedName("LastNotification")
    private long mLastNotification;
    
    public MGuardAcceptPushNotificationsRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mLastNotification);
    }

    /**
     * super(source) must run first so the base fields are consumed before readLong picks up the
     * value writeLong appended.
     */
    public MGuardAcceptPushNotificationsRequest(Parcel source) {
        super(source);
        mLastNotification = source.readLong();
    }

    public static final Parcelable.Creator<MGuardAcceptPushNotificationsRequest> CREATOR = new Parcelable.Creator<MGuardAcceptPushNotificationsRequest>() {
        public MGuardAcceptPushNotificationsRequest createFromParcel(Parcel source) {
            return new MGuardAcceptPushNotificationsRequest(source);
        }

        public MGuardAcceptPushNotificationsRequest[] newArray(int size) {
            return new MGuardAcceptPushNotificationsRequest[size];
        }
    };

    public long getLastNotification() {
        return mLastNotification;
    }
    
    public void setLastNotification(long pLastNotification) {
        this.mLastNotification = pLastNotification;
    }
}

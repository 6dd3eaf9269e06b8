/*
 * Carries a list of push notifications from the JSON key "notifications". The list is written into
 * a Parcel after the AppRestResult fields and rebuilt in the same order by the Parcel constructor.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.PushNotification;

import java.util.ArrayList;
import java.util.List;

public class GetPushNotificationsResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("notifications")
    private List<PushNotification> mNotifications = new ArrayList<>();

    public GetPushNotificationsResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeTypedList stores the count and then each element's contents without class names, so
        // the reader must name PushNotification.CREATOR.
        out.writeTypedList(mNotifications);
    }

    public GetPushNotificationsResponse(Parcel in) {
        super(in);
        // Gives null if a null list was written.
        mNotifications = in.createTypedArrayList(PushNotification.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPushNotificationsResponse> CREATOR = new Creator<GetPushNotificationsResponse>() {

        @Override
        public GetPushNotificationsResponse createFromParcel(Parcel source) {
            return new GetPushNotificationsResponse(source);
        }

        @Override
        public GetPushNotificationsResponse[] newArray(int size) {
            return new GetPushNotificationsResponse[size];
        }
    };


    /**
     * Callers get the live list.
     */
    public List<PushNotification> getNotifications() {
        return mNotifications;
    }

    public void setNotifications(List<PushNotification> notifications) {
        this.mNotifications = notifications;
    }


}

/*
 * Represents a logout call that carries no data of its own; it implements Parcelable and
 * Serializable so it can be passed like the other requests.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** Object: Logout */
public class LogoutRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1;

    public static final Parcelable.Creator<LogoutRequest> CREATOR = new Parcelable.Creator<LogoutRequest>() {

        @Override
        public LogoutRequest createFromParcel(Parcel source) {
            return new LogoutRequest(source);
        }

        @Override
        public LogoutRequest[] newArray(int size) {
            return new LogoutRequest[size];
        }
    };

    public LogoutRequest() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the Parcel constructor must read nothing to stay aligned with whatever
     * follows in the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public LogoutRequest(Parcel in) {

    }
}

/*
 * Wraps one PushConfiguration taken from the JSON key "Data". It carries that configuration
 * through a Parcel after the AppRestResult fields. Unlike the list replies, the payload is a
 * single nested Parcelable.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.PushConfiguration;

public class GetPushConfigurationResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Data")
    private PushConfiguration mData;

    public GetPushConfigurationResponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeParcelable records the class name before the object's contents, and writes a null
        // marker when mData is null, so a missing configuration comes back as null.
        out.writeParcelable(mData, flags);
    }

    public GetPushConfigurationResponse(Parcel in) {
        super(in);
        // The class loader is used to load the class named in the parcel and find its CREATOR, so
        // it must be able to see PushConfiguration.
        mData = in.readParcelable(PushConfiguration.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPushConfigurationResponse> CREATOR = new Creator<GetPushConfigurationResponse>() {

        @Override
        public GetPushConfigurationResponse createFromParcel(Parcel source) {
            return new GetPushConfigurationResponse(source);
        }

        @Override
        public GetPushConfigurationResponse[] newArray(int size) {
            return new GetPushConfigurationResponse[size];
        }
    };


    public PushConfiguration getData() {
        return mData;
    }

    public void setData(PushConfiguration data) {
        this.mData = data;
    }

}

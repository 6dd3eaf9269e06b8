/*
 * Carries a success flag, an error message and a camera URL from a response, which Gson reads from
 * the JSON keys "Success", "ErrorMessage" and "CameraUrl". In a parcel these follow the parent
 * result's data as one byte and two strings, and the Parcel constructor reads them back in exactly
 * that sequence.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("deprecation,serial")
public class ViewCameraResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ViewCameraResponse> CREATOR = new Parcelable.Creator<ViewCameraResponse>()
    {
        public ViewCameraResponse createFromParcel(Parcel p)
        {
            return new ViewCameraResponse(p);
        }

        public ViewCameraResponse[] newArray(int size)
        {
            return new ViewCameraResponse[size];
        }
    };

    @Expose
    @SerializedName("Success")
    private boolean mSuccess;

    @Expose
    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    @Expose
    @SerializedName("CameraUrl")
    private String mCameraUrl;

    /**
     * Gson can build an instance through this constructor. mSuccess then defaults to false and
     * both strings to null until Gson or a setter fills them.
     */
    public ViewCameraResponse(){
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        // The flag is stored as byte 1 or 0. The constructor treats any nonzero byte as true, so
        // the value is the same after the round trip.
        parcel.writeByte(mSuccess? (byte)1 : (byte)0);
        parcel.writeString(mErrorMessage);
        parcel.writeString(mCameraUrl);
    }

    public ViewCameraResponse(Parcel p)
    {
        super(p);
        mSuccess = p.readByte() != 0;
        mErrorMessage = p.readString();
        mCameraUrl = p.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getCameraUrl() {
        return mCameraUrl;
    }

    public void setSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    public void setErrorMessage(String mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    public void setCameraUrl(String mCameraUrl) {
        this.mCameraUrl = mCameraUrl;
    }
}

/*
 * Holds an error that the service reports: a code and a text, which Gson takes from the JSON keys
 * "ErrorCode" and "ErrorText". It flattens the pair into a Parcel as two strings, and the Parcel
 * constructor reads them back in the order writeToParcel wrote them.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceError implements Parcelable {

    @Expose
    @SerializedName("ErrorCode")
    private String mErrorString;

    @Expose
    @SerializedName("ErrorText")
    private String mErrorText;

    public ServiceError(){
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(mErrorString);
        parcel.writeString(mErrorText);
    }

    public ServiceError(Parcel p)
    {
        mErrorString = p.readString();
        mErrorText = p.readString();
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ServiceError> CREATOR = new Parcelable.Creator<ServiceError>() {
        public ServiceError createFromParcel(Parcel p) {
            return new ServiceError(p);
        }

        public ServiceError[] newArray(int size) {
            return new ServiceError[size];
        }
    };

    public String getErrorString() {
        return mErrorString;
    }

    public String getErrorText() {
        return mErrorText;
    }

    public void setErrorString(String mErrorString) {
        this.mErrorString = mErrorString;
    }

    public void setErrorText(String mErrorText) {
        this.mErrorText = mErrorText;
    }
}

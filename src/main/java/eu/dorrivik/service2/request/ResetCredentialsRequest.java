/*
 * Carries a single string, the credential type, which Gson writes under the JSON key Type. The
 * type is set with setType, and the Parcelable methods copy it between Android components.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of ResetCredentials: the credential type to reset.
 */
public class ResetCredentialsRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    public static final Creator<ResetCredentialsRequest> CREATOR = new Creator<ResetCredentialsRequest>() {
        @Override
        public ResetCredentialsRequest createFromParcel(Parcel in) {
            return new ResetCredentialsRequest(in);
        }

        @Override
        public ResetCredentialsRequest[] newArray(int size) {
            return new ResetCredentialsRequest[size];
        }
    };

    @SerializedName("Type")
    @Expose
    private String mType;

    /**
     * The type stays null until setType is called; writeString and readString carry a null through
     * the Parcel as null.
     */
    public ResetCredentialsRequest() {
    }

    /**
     * This constructor is protected, so code elsewhere goes through CREATOR; it reads back the
     * single string that writeToParcel wrote.
     */
    protected ResetCredentialsRequest(Parcel in) {
        mType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
    }

    public void setType(String type) {
        mType = type;
    }
}

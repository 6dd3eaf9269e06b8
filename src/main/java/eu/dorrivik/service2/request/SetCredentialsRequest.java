/*
 * Request body carrying a captcha string, a type string and a list of Credential objects. Gson
 * serializes it to JSON under the annotated keys, and it can also pass through an Android Parcel.
 * The list is parceled as a typed list, so Credential must supply the Parcelable CREATOR used to
 * read it back.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.response.Credential;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetCredentialsRequest implements Parcelable, Serializable {

    private static final long SerialVersionUID = 1L;

    public static final Creator<SetCredentialsRequest> CREATOR = new Creator<SetCredentialsRequest>() {
        @Override
        public SetCredentialsRequest createFromParcel(Parcel in) {
            return new SetCredentialsRequest(in);
        }

        @Override
        public SetCredentialsRequest[] newArray(int size) {
            return new SetCredentialsRequest[size];
        }
    };

    @SerializedName("Captcha")
    @Expose
    private String mCaptcha;

    @SerializedName("Type")
    @Expose
    private String mType;

    /**
     * Starts as an empty list, so callers can add entries through getCredentials without calling
     * the setter first.
     */
    @SerializedName("Credentials")
    @Expose
    private List<Credential> mCredentials = new ArrayList<Credential>();

    public SetCredentialsRequest () {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCaptcha);
        dest.writeString(mType);
        // A typed list writes each element's contents without its class name, which is why the
        // reader must name Credential.CREATOR explicitly.
        dest.writeTypedList(mCredentials);
    }

    public SetCredentialsRequest(Parcel in) {
        // Reads in the writer's order: captcha, then type, then the list.
        this.mCaptcha =  in.readString();
        this.mType = in.readString();
        // Replaces the initializer's list with a new ArrayList built from the parcel.
        this.mCredentials = in.createTypedArrayList(Credential.CREATOR);
    }

    public String getCaptcha() {
        return mCaptcha;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this request.
     */
    public List<Credential> getCredentials() {
        return mCredentials;
    }

    public String getType() {
        return mType;
    }

    public void setCaptcha(String mCaptcha) {
        this.mCaptcha = mCaptcha;
    }

    public void setCredentials(List<Credential> mCredentials) {
        this.mCredentials = mCredentials;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
}

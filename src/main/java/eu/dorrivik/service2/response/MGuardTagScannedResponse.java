/*
 * Holds the outcome of scanning a tag: a result code string from the JSON key "TagResultCode" and
 * an activity result from "ActivityResult". writeToParcel puts the code before the activity
 * result, after the base result fields. The Parcel constructor reads them in that same order, even
 * though the fields are declared the other way round. The no-argument constructor leaves both
 * values null.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MguardTagActivityResult;

@SuppressWarnings("unused")
public class MGuardTagScannedResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("ActivityResult")
    private MguardTagActivityResult mActivityResult;

    @Expose
    @SerializedName("TagResultCode")
    private String mTagResultCode;

    public MguardTagActivityResult getActivityResult() {
        return mActivityResult;
    }

    public void setActivityResult(MguardTagActivityResult activityResult) {
        this.mActivityResult = activityResult;
    }

    public String getTagResultCode() {
        return mTagResultCode;
    }

    public void setTagResultCode(String TagResultCode) {
        this.mTagResultCode = TagResultCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The code string is written first. Swapping these two writes without swapping the reads
        // in the constructor would misread both values.
        dest.writeString(mTagResultCode);
        dest.writeParcelable(mActivityResult, flags);
    }

    public MGuardTagScannedResponse(Parcel in) {
        super(in);
        mTagResultCode = in.readString();
        mActivityResult = in.readParcelable(MguardTagActivityResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardTagScannedResponse> CREATOR = new Parcelable.Creator<MGuardTagScannedResponse>()
    {
        public MGuardTagScannedResponse createFromParcel(Parcel in)
        {
            return new MGuardTagScannedResponse(in);
        }

        public MGuardTagScannedResponse[] newArray(int size)
        {
            return new MGuardTagScannedResponse[size];
        }
    };

    public MGuardTagScannedResponse() {
    }
}

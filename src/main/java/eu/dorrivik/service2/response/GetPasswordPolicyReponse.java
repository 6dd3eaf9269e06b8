/*
 * Holds a password-policy reply: a summary string from "SummaryText" and the policy rules from
 * "PolicyItems". Both are read by Gson and carried through a Parcel after the AppRestResult
 * fields. The write order (summary, then items) must stay identical to the read order in the
 * Parcel constructor.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.PasswordPolicyItem;

import java.util.ArrayList;
import java.util.List;

public class GetPasswordPolicyReponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("SummaryText")
    private String mSummaryText;

    @Expose
    @SerializedName("PolicyItems")
    private List<PasswordPolicyItem> mPolicyItems = new ArrayList<>();

    public GetPasswordPolicyReponse() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The summary is written before the items. The constructor reads them in that sequence,
        // and swapping only one side would misread the parcel.
        out.writeString(mSummaryText);
        out.writeTypedList(mPolicyItems);
    }

    public GetPasswordPolicyReponse(Parcel in) {
        super(in);
        mSummaryText = in.readString();
        // createTypedArrayList returns null if the list was null when written.
        mPolicyItems =  in.createTypedArrayList(PasswordPolicyItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPasswordPolicyReponse> CREATOR = new Creator<GetPasswordPolicyReponse>() {

        @Override
        public GetPasswordPolicyReponse createFromParcel(Parcel source) {
            return new GetPasswordPolicyReponse(source);
        }

        @Override
        public GetPasswordPolicyReponse[] newArray(int size) {
            return new GetPasswordPolicyReponse[size];
        }
    };

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PasswordPolicyItem> getPolicyItems() {
        return mPolicyItems;
    }

    public String getSummaryText() {
        return mSummaryText;
    }

    public void setPolicyItems(List<PasswordPolicyItem> passwordPolicyItems) {
        this.mPolicyItems = passwordPolicyItems;
    }

    public void setSummaryText(String summaryText) {
        this.mSummaryText = summaryText;
    }


}

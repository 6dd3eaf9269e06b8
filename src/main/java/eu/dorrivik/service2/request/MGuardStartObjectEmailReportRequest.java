/*
 * Requests an emailed report for an object, giving a name, an email address and a list of
 * FormReportParamsVO entries. Gson sends them under the keys Name, EmailAddress and ReportParams.
 * The parcel pair carries them after the base request state, in that same order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormReportParamsVO;

import java.util.ArrayList;

public class MGuardStartObjectEmailReportRequest extends BaseMGuardRequest {

    @Expose
    @SerializedName("Name")
    private String mName;
    @Expose
    @SerializedName("EmailAddress")
    private String mEmailAddress;
    @Expose
    @SerializedName("ReportParams")
    private ArrayList<FormReportParamsVO> mReportParams;

    private static final long SerialVersionUID = 1L;

    public static final Parcelable.Creator<MGuardStartObjectEmailReportRequest> CREATOR = new Parcelable.Creator<MGuardStartObjectEmailReportRequest>() {
        @Override
        public MGuardStartObjectEmailReportRequest createFromParcel(Parcel in) {
            return new MGuardStartObjectEmailReportRequest(in);
        }

        @Override
        public MGuardStartObjectEmailReportRequest[] newArray(int size) {
            return new MGuardStartObjectEmailReportRequest[size];
        }
    };

    public MGuardStartObjectEmailReportRequest() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mName);
        dest.writeString(mEmailAddress);
        // writeList hands each element to writeValue, so FormReportParamsVO must be a type
        // writeValue accepts, such as a Parcelable or Serializable. The constructor passes its
        // class loader so that readList can rebuild the elements.
        dest.writeList(mReportParams);
    }

    public MGuardStartObjectEmailReportRequest(Parcel in) {
        super(in);
        mName = in.readString();
        mEmailAddress = in.readString();
        // The list is always freshly created and then filled by readList, so after unparcelling
        // the field is a list, empty when nothing was stored, never null.
        mReportParams = new ArrayList<>();
        in.readList(mReportParams, FormReportParamsVO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getName() {
        return mName;
    }

    public ArrayList<FormReportParamsVO> getReportParams() {
        return mReportParams;
    }

    public void setEmailAddress(String emailAddress) {
        this.mEmailAddress = emailAddress;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setReportParams(ArrayList<FormReportParamsVO> reportParams) {
        this.mReportParams = reportParams;
    }
}

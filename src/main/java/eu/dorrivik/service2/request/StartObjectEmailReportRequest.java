/*
 * Requests an emailed report for an object, naming the report, the target email address and a list
 * of report parameters. Gson maps the fields to JSON keys. The parcel code writes the base request
 * state, the name, the email and then the parameter list, and the Parcel constructor reads them
 * back in that order.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormReportParamsVO;

import java.util.ArrayList;

/**
 * The StartObjectEmailReport Request class
 */
public class StartObjectEmailReportRequest extends BaseMGuardRequest {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Name")
    private String mName;

    @Expose
    @SerializedName("EmailAddress")
    private String mEmail;

    /**
     * Starts null in the default constructor, unlike the Parcel constructor, which always creates
     * a list.
     */
    @Expose
    @SerializedName("ReportParams")
    private ArrayList<FormReportParamsVO> mReportParams;

    public StartObjectEmailReportRequest() {
        // default constructor
    }

    public StartObjectEmailReportRequest(Parcel in) {
        super(in);
        mName = in.readString();
        mEmail = in.readString();
        mReportParams = new ArrayList<FormReportParamsVO>();
        // readList fills the list passed in, so a new ArrayList is created first; the
        // FormReportParamsVO class loader is needed to rebuild its elements.
        in.readList(mReportParams, FormReportParamsVO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mName);
        out.writeString(mEmail);
        out.writeList(mReportParams);
    }

    /**
     * Declared after the parcel methods, but Android finds it by its name CREATOR, so its position
     * in the class does not matter.
     */
    public static final Parcelable.Creator<StartObjectEmailReportRequest> CREATOR = new Parcelable.Creator<StartObjectEmailReportRequest>() {
        @Override
        public StartObjectEmailReportRequest createFromParcel(final Parcel in) {
            return new StartObjectEmailReportRequest(in);
        }

        @Override
        public StartObjectEmailReportRequest[] newArray(final int size) {
            return new StartObjectEmailReportRequest[size];
        }
    };

    /**
     * @return the Email
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * @return the Name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the ReportParams
     */
    public ArrayList<FormReportParamsVO> getReportParams() {
        return mReportParams;
    }

    /**
     * @param email to set
     */
    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * @param reportParams to set
     */
    public void setReportParams(ArrayList<FormReportParamsVO> reportParams) {
        mReportParams = reportParams;
    }
}

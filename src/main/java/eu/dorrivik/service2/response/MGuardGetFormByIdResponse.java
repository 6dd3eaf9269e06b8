/*
 * Carries one FormVO from the JSON key "Form". It parcels that form as a nested Parcelable after
 * the AppRestResult fields.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormVO;

public class MGuardGetFormByIdResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Form")
    private FormVO mForm;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The class name is written before the form's contents, and a null form is written as a
        // null marker.
        out.writeParcelable(mForm, flags);
    }

    public MGuardGetFormByIdResponse(Parcel in) {
        super(in);
        // The class loader is used to load the recorded class. The cast fails if a different
        // Parcelable was written at this position.
        mForm = (FormVO)in.readParcelable(FormVO.class.getClassLoader());
    }

    public static final Creator<MGuardGetFormByIdResponse> CREATOR =
            new Creator<MGuardGetFormByIdResponse>() {

                @Override
                public MGuardGetFormByIdResponse createFromParcel(Parcel source) {
                    return new MGuardGetFormByIdResponse(source);
                }

                @Override
                public MGuardGetFormByIdResponse[] newArray(int size) {
                    return new MGuardGetFormByIdResponse[size];
                }
            };

    /**
     * Null when the reply held no form.
     */
    public FormVO getForm() {
        return mForm;
    }

    public void setForm(FormVO form) {
        this.mForm = form;
    }
}

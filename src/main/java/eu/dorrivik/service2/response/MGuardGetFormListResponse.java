/*
 * Carries a list of form summaries, each a FormListItemVO, from the JSON key "Form". The list is
 * parcelled with writeList after the AppRestResult fields. The Parcel constructor reads it back
 * with readList, base class first, in the same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormListItemVO;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetFormListResponse extends AppRestResult {
    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Form")
    private List<FormListItemVO> mForms = new ArrayList<FormListItemVO>();

    public MGuardGetFormListResponse(Parcel in) {
        super(in);
        // readList adds to the given list rather than replacing it, so the list is recreated here
        // before reading.
        this.mForms = new ArrayList<FormListItemVO>();
        // The class loader resolves each element's recorded class.
        in.readList(this.mForms, FormListItemVO.class.getClassLoader());
    }

    public static final Creator<MGuardGetFormListResponse> CREATOR =
            new Creator<MGuardGetFormListResponse>(){
                @Override
                public MGuardGetFormListResponse createFromParcel(Parcel source) {
                    return new MGuardGetFormListResponse(source);
                }

                @Override
                public MGuardGetFormListResponse[] newArray(int size) {
                    return new MGuardGetFormListResponse[size];
                }
            };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Each element is written with a type tag, so it must be a type Parcel can write.
        out.writeList(this.mForms);
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<FormListItemVO> getForms() {
        return this.mForms;
    }

    public void setForms(List<FormListItemVO> forms) {
        this.mForms = forms;
    }
}

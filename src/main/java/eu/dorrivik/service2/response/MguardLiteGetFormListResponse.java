/*
 * Carries a list of form entries, filled from the JSON key "Form", and parcels it after the base
 * result fields. The Parcel constructor, reached through CREATOR, reads the base fields and then
 * the list in that order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormListItemVO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MguardLiteGetFormListResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    /**
     * Starts empty, so getForms returns a list before any data arrives. setForms stores the given
     * list itself, not a copy.
     */
    @Expose
    @SerializedName("Form")
    private List<FormListItemVO> mForms = new ArrayList<>();

    public List<FormListItemVO> getForms() {
        return mForms;
    }

    public void setForms(List<FormListItemVO> forms) {
        this.mForms = forms;
    }

    public MguardLiteGetFormListResponse(Parcel in) {
        super(in);
        // Replaced by a fresh list because readList adds elements to the list passed in.
        mForms = new ArrayList<>();
        in.readList(mForms, FormListItemVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MguardLiteGetFormListResponse> CREATOR = new Parcelable.Creator<MguardLiteGetFormListResponse>()
    {
        public MguardLiteGetFormListResponse createFromParcel(Parcel in)
        {
            return new MguardLiteGetFormListResponse(in);
        }

        public MguardLiteGetFormListResponse[] newArray(int size)
        {
            return new MguardLiteGetFormListResponse[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(mForms);
    }
}

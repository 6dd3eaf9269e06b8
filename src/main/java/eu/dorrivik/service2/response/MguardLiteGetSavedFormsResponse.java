/*
 * Carries the list of saved forms that a response returns under the JSON key "Form", on top of the
 * parent result's own fields. The list can also travel between Android components in a Parcel: the
 * parent's data is written first, then the list, and the Parcel constructor reads them in that
 * same order.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.SavedFormVO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class MguardLiteGetSavedFormsResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MguardLiteGetSavedFormsResponse> CREATOR = new Parcelable.Creator<MguardLiteGetSavedFormsResponse>() {
        public MguardLiteGetSavedFormsResponse createFromParcel(Parcel p) {
            return new MguardLiteGetSavedFormsResponse(p);
        }

        public MguardLiteGetSavedFormsResponse[] newArray(int size) {
            return new MguardLiteGetSavedFormsResponse[size];
        }
    };

    @Expose
    @SerializedName("Form")
    private List<SavedFormVO> mForms = new ArrayList<SavedFormVO>();

    public MguardLiteGetSavedFormsResponse(Parcel p) {
        super(p);
        mForms = new ArrayList<SavedFormVO>();
        // readList adds the entries to the fresh list and uses SavedFormVO's class loader to
        // rebuild each one. A list that was null when written comes back empty, not null.
        p.readList(mForms, SavedFormVO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeList(mForms);
    }

    public List<SavedFormVO> getForms() {
        return mForms;
    }

    public void setForms(List<SavedFormVO> mForms) {
        this.mForms = mForms;
    }
}

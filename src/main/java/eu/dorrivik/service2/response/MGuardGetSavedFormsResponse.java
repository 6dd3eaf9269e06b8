/*
 * Carries a list of saved forms returned by the service, filled from the JSON key "Form", and
 * moves it between Android components through a Parcel. writeToParcel writes the base result
 * fields and then the list. The Parcel constructor, reached through CREATOR, reads them back in
 * the same order, so the two sides must always change together.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.SavedFormVO;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class MGuardGetSavedFormsResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    /**
     * Starts as an empty list, so getForms returns a list before anything is set. setForms stores
     * the given list itself, not a copy.
     */
    @Expose
    @SerializedName("Form")
    private List<SavedFormVO> mForms = new ArrayList<>();

    public List<SavedFormVO> getForms() {
        return mForms;
    }

    public void setForms(List<SavedFormVO> forms) {
        this.mForms = forms;
    }

    public MGuardGetSavedFormsResponse(Parcel in) {
        super(in);
        // A fresh list is needed because readList adds to the list it is given rather than
        // returning one. SavedFormVO's class loader is used to rebuild each element.
        mForms = new ArrayList<>();
        in.readList(mForms, SavedFormVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MGuardGetSavedFormsResponse> CREATOR = new Parcelable.Creator<MGuardGetSavedFormsResponse>()
    {
        public MGuardGetSavedFormsResponse createFromParcel(Parcel in)
        {
            return new MGuardGetSavedFormsResponse(in);
        }

        public MGuardGetSavedFormsResponse[] newArray(int size)
        {
            return new MGuardGetSavedFormsResponse[size];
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

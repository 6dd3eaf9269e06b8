/*
 * Wraps one form returned by a lookup by id, filled from the JSON key "Form", and parcels it after
 * the base result fields. The Parcel constructor, reached through CREATOR, reads the base fields
 * first and then the form.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormVO;

@SuppressWarnings("unused")
public class MguardLiteGetFormByIdResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Form")
    private FormVO mForm;

    public FormVO getForm() {
        return mForm;
    }

    public void setForm(FormVO form) {
        this.mForm = form;
    }

    public MguardLiteGetFormByIdResponse(Parcel in) {
        super(in);
        // FormVO's class loader lets readParcelable rebuild the form from the class name written
        // by writeParcelable. A null form round-trips as null.
        mForm = in.readParcelable(FormVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<MguardLiteGetFormByIdResponse> CREATOR = new Parcelable.Creator<MguardLiteGetFormByIdResponse>()
    {
        public MguardLiteGetFormByIdResponse createFromParcel(Parcel in)
        {
            return new MguardLiteGetFormByIdResponse(in);
        }

        public MguardLiteGetFormByIdResponse[] newArray(int size)
        {
            return new MguardLiteGetFormByIdResponse[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mForm, flags);
    }


}

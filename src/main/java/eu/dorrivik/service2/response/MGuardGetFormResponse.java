/*
 * Wraps a single form decoded from the JSON key "Form" and parcels it after the base class's
 * fields. writeToParcel and the Parcel constructor used by CREATOR must write and read the form at
 * the same position, right after the base data.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.FormVO;

public class MGuardGetFormResponse extends AppRestResult
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("Form")
	@Expose
	private FormVO mForm;

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		
		dest.writeParcelable(mForm, flags);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetFormResponse> CREATOR = new Parcelable.Creator<MGuardGetFormResponse>()
	{
		public MGuardGetFormResponse createFromParcel(Parcel in)
		{
			return new MGuardGetFormResponse(in);
		}

		public MGuardGetFormResponse[] newArray(int size)
		{
			return new MGuardGetFormResponse[size];
		}
	};

	public MGuardGetFormResponse(Parcel in)
	{
		super(in);
		
		// The FormVO class loader lets the Parcel find the concrete form class; a null form
		// written above reads back as null.
		mForm = in.readParcelable(FormVO.class.getClassLoader());
	}

	public FormVO getForm()
	{
		return mForm;
	}

	public void setForm(FormVO form)
	{
		mForm = form;
	}
}

/*
 * Response to an object action that adds no fields of its own. It parcels only the base result and
 * exposes one flag taken from the base result's settings.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class MGuardObjectActionResponse extends AppRestResult {

    private static final long SerialVersionUID = 3L;

    public MGuardObjectActionResponse(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MGuardObjectActionResponse> CREATOR = new Parcelable.Creator<MGuardObjectActionResponse>()
    {
        public MGuardObjectActionResponse createFromParcel(Parcel in)
        {
            return new MGuardObjectActionResponse(in);
        }

        public MGuardObjectActionResponse[] newArray(int size)
        {
            return new MGuardObjectActionResponse[size];
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, which matches the constructor, since it reads only
        // those.
        super.writeToParcel(dest, flags);
    }

	/**
	 * Returns true if an ETA is needed.
	 *
	 * @return boolean
	 */
	public boolean isNeedETACalculation() {
		// The flag comes from the settings object held by the base result; this class does not
		// store it.
		return getResultSettings().isNeedETACalculation();
	}
}

/*
 * Holds the details of one object and its activity for the lite variant, from the JSON keys
 * "Object" and "Activity". writeToParcel appends the activity and then the object after the base
 * result fields, the reverse of their declaration order. The Parcel constructor reads them in that
 * same activity-then-object order. The no-argument constructor leaves both values null.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.MGuardActivityVO;
import eu.dorrivik.service2.model.MGuardLiteActivityVO;
import eu.dorrivik.service2.model.MGuardLiteObjectVO;
import eu.dorrivik.service2.model.MGuardObjectVO;

@SuppressWarnings("unused")
public class MguardLiteGetObjectDetailsResponse extends AppRestResult {

    private static final long SerialVersionUID = 1L;

    @Expose
    @SerializedName("Object")
    private MGuardLiteObjectVO mObject;

	@Expose
	@SerializedName("Activity")
	private MGuardLiteActivityVO mActivity;

	public MGuardLiteActivityVO getActivity() {
		return mActivity;
	}

	public void setActivity(MGuardLiteActivityVO activity) {
		this.mActivity = activity;
	}

	public MGuardLiteObjectVO getObject() {
		return mObject;
	}

	public void setObject(MGuardLiteObjectVO object) {
		this.mObject = object;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The activity comes before the object. The constructor depends on this order, so changing
		// one side alone would swap or misread the two values.
		dest.writeParcelable(mActivity, flags);
		dest.writeParcelable(mObject, flags);
	}

	@Override
	public int describeContents() {
		// Returns 0, since the flattened data holds no file descriptors.
		return 0;
	}

	public MguardLiteGetObjectDetailsResponse(Parcel in) {
		super(in);
		mActivity = in.readParcelable(MGuardActivityVO.class.getClassLoader());
		mObject = in.readParcelable(MGuardObjectVO.class.getClassLoader());
	}

	public static final Creator<MguardLiteGetObjectDetailsResponse> CREATOR = new Creator<MguardLiteGetObjectDetailsResponse>()
    {
        public MguardLiteGetObjectDetailsResponse createFromParcel(Parcel in)
        {
            return new MguardLiteGetObjectDetailsResponse(in);
        }

        public MguardLiteGetObjectDetailsResponse[] newArray(int size)
        {
            return new MguardLiteGetObjectDetailsResponse[size];
        }
    };

    public MguardLiteGetObjectDetailsResponse() {
    }
}

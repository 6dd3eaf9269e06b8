/*
 * Carries a scanned tag string and a flag for closing the current activity, on top of the
 * BaseMGuardRequest part. Gson sends them under Tag and CloseCurrentActivity. The parcel holds the
 * base fields first, then the tag, then the flag as one byte.
 */
package eu.dorrivik.service2.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MGuardTagScannedRequest extends BaseMGuardRequest {
	
	private static final long SerialVersionUID = 1L;
	
	@Expose
	@SerializedName("Tag")
	private String mTag;
    @Expose
    @SerializedName("CloseCurrentActivity")
	private Boolean mCloseCurrentActivity;
	
	public MGuardTagScannedRequest() {
		super();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeString(mTag);
		// A null mCloseCurrentActivity is written as false.
		dest.writeByte(Boolean.TRUE.equals(mCloseCurrentActivity) ? (byte) 1 : (byte) 0);
	}
	
	public MGuardTagScannedRequest(Parcel in) {
		super(in);
		
		mTag = in.readString();
		// Any non-zero byte reads as true, so the flag comes back as true or false and never null,
		// even if it was null when written.
		mCloseCurrentActivity = in.readByte() != 0;
	}
	
	public static final Parcelable.Creator<MGuardTagScannedRequest> CREATOR = new Parcelable.Creator<MGuardTagScannedRequest>() {
		@Override
		public MGuardTagScannedRequest createFromParcel(Parcel source) {
			return new MGuardTagScannedRequest(source);
		}
		
		@Override
		public MGuardTagScannedRequest[] newArray(int size) {
			return new MGuardTagScannedRequest[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * @return the mTag
     */
	public String getTag() {
		return mTag;
	}

    /**
     * Can return null on a request built with the no-argument constructor until
     * setCloseCurrentActivity is called.
     */
    public Boolean isCloseCurrentActivity() {
        return mCloseCurrentActivity;
    }

    public void setCloseCurrentActivity(Boolean aCloseCurrentActivity) {
        mCloseCurrentActivity = aCloseCurrentActivity;
    }

    /**
	 * @param mTag the mTag to set
	 */
	public void setTag(String mTag) {
		this.mTag = mTag;
	}

}

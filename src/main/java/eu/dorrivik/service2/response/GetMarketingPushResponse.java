package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reads both the "MarketingPushEnabled" and the "MarkertingPushEnabled" JSON keys into separate
 * fields. A missing key leaves its field false.
 */
public class GetMarketingPushResponse extends AppRestResult implements Parcelable {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("MarketingPushEnabled")
    private boolean mMarketingPushEnabled;

    @Expose @SerializedName("MarkertingPushEnabled")
    private boolean mMarkertingPushEnabled;

    
    
    public GetMarketingPushResponse() {
		super();
	}

	// G E T T E R 
	/**
	 * Returns MarkertingPushEnabled from the REST Result
	 * @return true or false
	 */
	public boolean isMarkertingPushEnabled() {
		return mMarkertingPushEnabled;
	}

	/**
	 * Returns MarketingPushEnabled from the REST Result
	 * @return true or false
	 */
	public boolean isMarketingPushEnabled() {
		return mMarketingPushEnabled;
	}

	// S E T T E R 
	public void setMarkertingPushEnabled(boolean pMarkertingPushEnabled) {
		this.mMarkertingPushEnabled = pMarkertingPushEnabled;
	}
	public void setMarketingPushEnabled(boolean pMarketingPushEnabled) {
		this.mMarketingPushEnabled = pMarketingPushEnabled;
	}

    
	// P A R C E L A B L E	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel pDest, final int pFlags) {
		super.writeToParcel(pDest, pFlags);
		// Each flag takes one byte; the constructor reads them in this same order, so swapping one
		// side mixes the two flags.
		pDest.writeByte((byte) (mMarketingPushEnabled ? 1 : 0));
		pDest.writeByte((byte) (mMarkertingPushEnabled ? 1 : 0));
		
	}

	public static final Creator<GetMarketingPushResponse> CREATOR = new Creator<GetMarketingPushResponse>() {
		public GetMarketingPushResponse createFromParcel(Parcel source) {
			return new GetMarketingPushResponse(source);
		}

		public GetMarketingPushResponse[] newArray(int size) {
			return new GetMarketingPushResponse[size];
		}
	};

	public GetMarketingPushResponse(Parcel in) {
		super(in);
		mMarketingPushEnabled = in.readByte() != 0;
		mMarkertingPushEnabled = in.readByte() != 0;
	}

}

package eu.dorrivik.service2.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common body of every service response. The result code is a string compared case-insensitively
 * against the constants below.
 */
public class AppRestResult implements Parcelable, Serializable {

	private static final long SerialVersionUID = 2L;

	
	// S T A T I C
	
	public static final String RESULT_OK = "Ok";
	/**
	 * Accepted as success only by isResultOKOrNul, never by isResultOK.
	 */
	public static final String RESULT_OK_NUL = "0";
	public static final String RESULT_NOT_OK = "NotOk";
	
	// M E M B E R
	
	@Expose @SerializedName("ResultCode")
    private String mResultCode;
    @Expose @SerializedName("ResultText")
    private String mResultText;
    @Expose @SerializedName("ResultNum")
    private int mResultNum;
    @Expose @SerializedName("CaptchaImage")
    private String mCaptchaImage;
    @Expose @SerializedName("ResultMessage")
    private ResultMessage mResultMessage;
    @Expose @SerializedName("ResultSettings")
    private ResultSettings mResultSettings;


    
	// G E T T E R / S E T T E R
	
	public String getCaptchImage() {
		return this.mCaptchaImage;
	}

	/**
	 * Captcha Image as Bitmap or NULL
	 * @return Bitmap instance or NULL
	 */
	public Bitmap getCaptchaImage() {
		if (mCaptchaImage != null && mCaptchaImage.length() > 0) {
			byte[] decodedString = Base64.decode(mCaptchaImage, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		}
		return null;
	}

	@Deprecated
	public boolean getIsOK(){
		return getResultCode().equalsIgnoreCase(AppRestResult.RESULT_OK);
	}
  
	/**
	 * Like the other checks, this throws NullPointerException when no result code was set.
	 */
	public boolean isResultOKOrNul(){
		return getResultCode().equalsIgnoreCase(AppRestResult.RESULT_OK) 
				|| getResultCode().equalsIgnoreCase(AppRestResult.RESULT_OK_NUL);
	}
	
	/**
	 * Matches only "NotOk"; any other non-OK code, such as an empty string, returns false here.
	 */
	public boolean getIsNOK(){
		return getResultCode().equalsIgnoreCase(AppRestResult.RESULT_NOT_OK);
	}
	
	public boolean isResultOK(){
		return getResultCode().equalsIgnoreCase(AppRestResult.RESULT_OK);
	}
	
	public String getResultCode() {
		return mResultCode;
	}
	
	
	public ResultMessage getResultMessage() {
		return mResultMessage;
	}

	
	public int getResultNum() {
		return mResultNum;
	}

	/**
	 * Returns the result settings, never null
	 * @return {@link ResultSettings} instance
	 */
	public ResultSettings getResultSettings() {
		// Creates an empty ResultSettings on first read and keeps it, so this getter changes the
		// object.
		if(mResultSettings==null){
			this.setResultSettings(new ResultSettings());
		}
		return mResultSettings;
	}

	public String getResultText() {
		return mResultText;
	}
	
	public void setResultCode(final String pResultCode) {
		this.mResultCode = pResultCode;
	}
	
	public void setResultMessage(final ResultMessage pResultMessage) {
		this.mResultMessage = pResultMessage;
	}

	public void setResultNum(final int pResultNum) {
		this.mResultNum = pResultNum;
	}
	/**
	 * Sets the ResultSettings. there is no guarantie 
	 * that the pResultSettings are not null.
	 * When reading the ResultSettings use the 
	 * {@link AppRestResult#getResultSettings()} method
	 * @param pResultSettings the {@link ResultSettings} 
	 */
	public void setResultSettings(final ResultSettings pResultSettings) {
		this.mResultSettings = pResultSettings;
	}

	public void setResultText(final String pResultText) {
		this.mResultText = pResultText;
	}
	
	
	// P A R C E L A B L E	

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Subclasses call this first and append their own fields, so the order here fixes the layout
	 * for every subclass.
	 */
	@Override
	public void writeToParcel(final Parcel pDest, final int pFlags) {
		pDest.writeString(mResultCode);
		pDest.writeString(mResultText);
		pDest.writeInt(mResultNum);
		pDest.writeString(mCaptchaImage);
		pDest.writeParcelable(mResultMessage, pFlags);
		pDest.writeParcelable(mResultSettings, pFlags);
		
	}

	public static final Parcelable.Creator<AppRestResult> CREATOR = new Parcelable.Creator<AppRestResult>() {
		public AppRestResult createFromParcel(Parcel source) {
			return new AppRestResult(source);
		}

		public AppRestResult[] newArray(int size) {
			return new AppRestResult[size];
		}
	};

	/**
	 * Read order must mirror writeToParcel; subclass constructors read their extra fields after
	 * this returns.
	 */
	public AppRestResult(Parcel in) {
		super();
		mResultCode = in.readString();
		mResultText = in.readString();
		mResultNum = in.readInt();
		mCaptchaImage = in.readString();
		mResultMessage = in.readParcelable(ResultMessage.class.getClassLoader());
		mResultSettings = in.readParcelable(ResultSettings.class.getClassLoader());
	}


	public AppRestResult(String pResultCode, String pResultText) {
		super();
		this.mResultCode = pResultCode;
		this.mResultText = pResultText;
	}
	
	public AppRestResult(){
		super();
	}

}

/*
 * Holds the outcome of a Retrofit call: the HTTP code and message or a Throwable from the
 * transport, plus Gson-mapped body fields for an error, credential type, captcha image and result
 * message. Subclasses build it from a Response, a code with message, a code with Throwable, or a
 * Parcel. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package eu.dorrivik.service2.response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

public abstract class AppRestBaseResult implements Parcelable {

	private static final long SerialVersionUID = 1L;

	
	// SERVICECODES
	public static int RESULT_OK = 200;
	
	// M E M B E R
	
	private int code;
    private String message;
    private Throwable t;
    
    @Expose @SerializedName("Error")
    private ServiceError mError;
    @Expose @SerializedName("CredentialType")
    private CredentialType mCredentialType;
    /**
     * Base64 text of the captcha; getCaptchaImage decodes it on each call, while
     * getCaptchaImageString returns it unchanged.
     */
    @Expose @SerializedName("CaptchaImage")
    public String mCaptchaImage;
    @Expose @SerializedName("ResultMessage")
    private ResultMessage mResultMessage;

    
    // C O N S T R U C T O R 
    
    public AppRestBaseResult() {
    }

    /**
     * Failure path keeps the code with the cause, and message stays null.
     */
    public AppRestBaseResult(int code, Throwable t) {
        this.code = code;
        this.t = t;
    }

    public AppRestBaseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Status and reason phrase come from the HTTP layer. The raw captcha string and result message
     * are copied only when the body is an AppRestResult, so a null or other body leaves them null.
     */
    public AppRestBaseResult(Response<?> response) {
    	this.code = response.code();
    	this.message = response.message();
    	if (response.body() instanceof AppRestResult) {
    		this.setCaptchaImage(((AppRestResult)response.body()).getCaptchImage());
			this.setResultMessage(((AppRestResult)response.body()).getResultMessage());    		
    	}
	}

	
	
	
    // G E T T E R
    
    public String getCaptchaImageString() {
        return mCaptchaImage;
    }
    /**
     * Captcha Image as Bitmap or NULL
     * @return Bitmap instance or NULL
     */
    public Bitmap getCaptchaImage(){
        // A null or empty string gives null without decoding. Base64.decode throws
        // IllegalArgumentException on malformed input, and decodeByteArray returns null when the
        // bytes are not an image, so a non-empty string can still yield null.
        if (mCaptchaImage != null && mCaptchaImage.length() > 0) {
			byte[] decodedString = Base64.decode(mCaptchaImage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			return bitmap;
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public CredentialType getCredentialType() {
        return mCredentialType;
    }

    public ServiceError getError() {
        return mError;
    }

    public String getMessage() {
        return message;
    }

    public ResultMessage getResultMessage() {
        return mResultMessage;
    }

    public Throwable getT() {
        return t;
    }

    // S E T T E R
    
    public void setCaptchaImage(final String pCaptchaImage) {
        this.mCaptchaImage = pCaptchaImage;
    }

    public void setCode(final int pCode) {
        this.code = pCode;
    }

    public void setCredentialType(final CredentialType pCredentialType) {
        this.mCredentialType = pCredentialType;
    }

    public void setError(final ServiceError pError) {
        this.mError = pError;
    }

    public void setMessage(final String pMessage) {
        this.message = pMessage;
    }

    public void setResultMessage(final ResultMessage pResultMessage) {
        this.mResultMessage = pResultMessage;
    }

    public void setT(final Throwable pT) {
        this.t = pT;
    }


    // P A R C E L A B L E
    
    
    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format that the Parcel constructor reads back; t goes through
		// Java serialization rather than parceling.
		dest.writeInt(code);
		dest.writeString(message);
		dest.writeSerializable(t);
		dest.writeParcelable(mError, flags);
		dest.writeParcelable(mCredentialType, flags);
		dest.writeString(mCaptchaImage);
		dest.writeParcelable(mResultMessage, flags);
		
	}

	public AppRestBaseResult(Parcel in) {
		super();
		// Reads in exactly the write order; moving one read misaligns every later field.
		code = in.readInt();
		message = in.readString();
		t = (Throwable) in.readSerializable();
		mError = in.readParcelable(ServiceError.class.getClassLoader());
		mCredentialType = in.readParcelable(CredentialType.class.getClassLoader());
		mCaptchaImage = in.readString();
		mResultMessage = in.readParcelable(ResultMessage.class.getClassLoader());
	}

	
    
}

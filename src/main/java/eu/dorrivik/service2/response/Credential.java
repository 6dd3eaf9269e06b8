/*
 * One credential entry mapped from JSON: a key, its value and a display text for the key. It can
 * be both parceled and Java-serialized, and its parcel order is key, value, then key text.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Credential implements Parcelable,Serializable{

	private static final long SerialVersionUID = 1L;
 
	@Expose @SerializedName("Key")
	private String mKey;
	
	@Expose @SerializedName("Value")
	private String mValue;
	
	@Expose @SerializedName("KeyText")
	private String mKeyText;

	public Credential() {
		super();
	}

	
	// G E T T E R / S E T T E R
	
	public String getKey() {
		return mKey;
	}

	public String getKeyText() {
		return mKeyText;
	}

	public String getValue() {
		return mValue;
	}

	public void setKey(String pKey) {
		this.mKey = pKey;
	}
	
	public void setKeyText(String pKeyText) {
		this.mKeyText = pKeyText;
	}
	
	public void setValue(String pValue) {
		this.mValue = pValue;
	}
	


	// PARCELABLE

	public Credential(Parcel in) {
		super();
		mKey = in.readString();
		mValue = in.readString();
		mKeyText = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mKey);
		dest.writeString(mValue);
		dest.writeString(mKeyText);
		
	}
	
	
    /**
     * readList in CredentialType finds this creator through the class loader to rebuild each
     * entry.
     */
    public static final Parcelable.Creator<Credential> CREATOR = new Parcelable.Creator<Credential>() {
    	public Credential createFromParcel(Parcel in) {
    		return new Credential(in);
    	}
    	public Credential[] newArray(int size) {
    		return new Credential[size];
    	}
	};
	
}

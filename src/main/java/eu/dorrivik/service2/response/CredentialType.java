/*
 * Groups Credential entries under a type code and its display text, as read from JSON or passed
 * through a Parcel. Both constructors start with an empty list, so the credentials list is
 * non-null unless setCredentials is given null.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CredentialType implements Parcelable {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("Credentials")
	private ArrayList<Credential> mCredentials;
	
	@Expose @SerializedName("Type")
	private String mType;
	
	@Expose @SerializedName("TypeText")
	private String mTypeText;
	
	
	// C O N S T R U C T O R
	
	public CredentialType() {
		super();
		// An empty list up front gives getCredentials a list to return when the body has no
		// Credentials key.
		mCredentials = new ArrayList<Credential>();
	}

	// G E T T E R / S E T T E R
	
	public ArrayList<Credential> getCredentials() {
		return mCredentials;
	}

	public String getType() {
		return mType;
	}

	
	public String getTypeText() {
		return mTypeText;
	}

	public void setCredentials(final ArrayList<Credential> pCredentials) {
		this.mCredentials = pCredentials;
	}

	public void setType(final String pType) {
		this.mType = pType;
	}

	public void setTypeText(final String pTypeText) {
		this.mTypeText = pTypeText;
	}

	// PARCELABLE
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mType);
		dest.writeString(mTypeText);
		// writeList stores each element with its class name, so readList needs a class loader that
		// can find Credential.
		dest.writeList(mCredentials);
	}

	public CredentialType(Parcel in) {
		super();
		mType = in.readString();
		mTypeText = in.readString();
		// readList appends to the list it is given, so a fresh list is created first.
		mCredentials = new ArrayList<Credential>(); 
		in.readList(mCredentials, Credential.class.getClassLoader());
	}
	
    public static final Parcelable.Creator<CredentialType> CREATOR
    									= new Parcelable.Creator<CredentialType>() {
    	public CredentialType createFromParcel(Parcel in) {
    		return new CredentialType(in);
    	}
    	
    	public CredentialType[] newArray(int size) {
    		return new CredentialType[size];
    	}
	};
	
	
	

}

package eu.dorrivik.service2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * These credential types come from the model package, not the response-package CredentialType. The
 * list is not written to a Parcel.
 */
public class GetCredentialsResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("CredentialTypes")
	private List<eu.dorrivik.service2.model.CredentialType> mCredentialTypes;

	// C O N S T R U C T O R
	
	public GetCredentialsResponse() {
		super();
		// Starts empty so a body without "CredentialTypes" does not leave the getter returning
		// null.
		mCredentialTypes = new ArrayList<eu.dorrivik.service2.model.CredentialType>();
	}
	
	// G E T T E R / S E T T E R

	public List<eu.dorrivik.service2.model.CredentialType> getCredentialTypes() {
		return mCredentialTypes;
	}

	public void setCredentialTypes(List<eu.dorrivik.service2.model.CredentialType> pCredentialTypes) {
		this.mCredentialTypes = pCredentialTypes;
	}
	
	

}

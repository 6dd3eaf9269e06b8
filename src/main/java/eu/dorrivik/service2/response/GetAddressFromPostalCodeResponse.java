/*
 * Address lookup result for a postal code: street, zip code and city strings from the JSON body,
 * each null when its key is absent.
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAddressFromPostalCodeResponse extends AppRestResult {


	private static final long SerialVersionUID = 1L;
	
	/**
	 * Gson matches keys case-sensitively, so the body must use Street, Zipcode and City exactly.
	 */
	@Expose @SerializedName("Street")
	private String mStreet;
	@Expose @SerializedName("Zipcode")
	private String mZipcode;
	@Expose @SerializedName("City")
	private String mCity;

	
	
	public GetAddressFromPostalCodeResponse() {
		super();
	}

	
	
	public String getCity() {
		return mCity;
	}

	public String getStreet() {
		return mStreet;
	}

	public String getZipcode() {
		return mZipcode;
	}

	public void setCity(final String pCity) {
		this.mCity = pCity;
	}

	public void setStreet(final String pStreet) {
		this.mStreet = pStreet;
	}

	public void setZipcode(final String pZipcode) {
		this.mZipcode = pZipcode;
	}

}

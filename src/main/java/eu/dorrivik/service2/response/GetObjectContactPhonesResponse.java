/*
 * Gson-mapped reply that pairs a phone type from "Type" with a list of contact phones from
 * "Phones".
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactPhone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectContactPhonesResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("Type")
	private Contants.PHONE_TYPE mType;
	

	@Expose
	@SerializedName("Phones")
	private List<ContactPhone> mPhones;

	/**
	 * The phones list starts empty so a reply without "Phones" still yields a list; mType stays
	 * null until Gson or the setter fills it.
	 */
	public GetObjectContactPhonesResponse() {
		mPhones = new ArrayList<ContactPhone>();
	}

	public List<ContactPhone> getPhones() {
		return mPhones;
	}

	public Contants.PHONE_TYPE getType() {
		return mType;
	}
	
	public void setPhones(List<ContactPhone> mPhones) {
		this.mPhones = mPhones;
	}

	public void setType(Contants.PHONE_TYPE mType) {
		this.mType = mType;
	}
}

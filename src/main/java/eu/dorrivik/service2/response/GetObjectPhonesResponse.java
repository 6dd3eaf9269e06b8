/*
 * Gson-mapped reply that gives a phone type from "Type", a name from "Name" and a list of phones
 * from "Phones".
 */
package eu.dorrivik.service2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.Phone;

import java.util.ArrayList;
import java.util.List;

public class GetObjectPhonesResponse extends AppRestResult {
	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("Type")
	private Contants.PHONE_TYPE mType;
	
	@Expose
	@SerializedName("Name")
	private String mName;

	@Expose
	@SerializedName("Phones")
	private List<Phone> mPhones;

	/**
	 * Only the phones list is prepared; mName and mType stay null until Gson or a setter fills
	 * them, so callers must allow for null.
	 */
	public GetObjectPhonesResponse() {
		mPhones = new ArrayList<Phone>();
	}

	public String getName() {
		return mName;
	}

	public List<Phone> getPhones() {
		return mPhones;
	}

	public Contants.PHONE_TYPE getType() {
		return mType;
	}
	
	public void setName(String mName) {
		this.mName = mName;
	}

	public void setPhones(List<Phone> mPhones) {
		this.mPhones = mPhones;
	}

	public void setType(Contants.PHONE_TYPE mType) {
		this.mType = mType;
	}
}

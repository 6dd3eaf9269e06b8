package eu.dorrivik.service2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a create call: the common result fields plus the id of what was created.
 */
public class CreateAppRestResult extends AppRestResult {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("Id")
	private String mId;

	/**
	 * This is null when the answer carries no Id field.
	 */
	public String getId() {
		return mId;
	}
}

/*
 * Serializable request holding one client id, sent under the JSON key "ClientId". Unlike most of
 * the requests here, it is not Parcelable and has no auth fields.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPushConfigurationRequest implements Serializable {

	private static final long SerialVersionUID = 1L;

	@Expose
	@SerializedName("ClientId")
	private String mClientId;

	public String getClientId() {
		return mClientId;
	}

	public void setClientId(String clientId) {
		this.mClientId = clientId;
	}

}

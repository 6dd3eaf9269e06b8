package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.x_mobileapp.XmobileApplication;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the outcome of a contact list call as an event.
 */
public final class ContactListCallback implements Callback<List<ContactMember>> {
	/**
	 * Sent back on every result so subscribers can tell which contact list request produced it.
	 */
	public final Contants.CONTACT_TYPE contactType;
	
	public ContactListCallback(Contants.CONTACT_TYPE contactType){
		this.contactType = contactType;
	}

	@Override
	public void onFailure(Call<List<ContactMember>> call, Throwable t) {
        // Network or conversion failures still post a result, so subscribers always hear back once
        // per call.
        ContactIntentService.ContactMembersResult result = new ContactIntentService.ContactMembersResult(t);
        result.contactType = contactType;
        EventBus.getDefault().post(result);
	}

	@Override
	public void onResponse(Call<List<ContactMember>> call, Response<List<ContactMember>> response) {
        ContactIntentService.ContactMembersResult result;
        // A response with an error body is turned into an error result; otherwise the result
        // carries the HTTP code and message and the members from the body.
        if (response.errorBody() != null) {
        	result = XmobileApplication.restService.getErrorResult(ContactIntentService.ContactMembersResult.class, response);
            result.contactType = contactType;
        } else {
        	result = new ContactIntentService.ContactMembersResult(response.code(), response.message());
        	result.contactType = contactType;
        	result.contactMembers = response.body();
        }
        EventBus.getDefault().post(result);
	}
}

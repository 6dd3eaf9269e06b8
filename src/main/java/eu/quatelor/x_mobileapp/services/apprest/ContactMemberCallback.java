/*
 * Turns the reply to a contact-member request into one ContactIntentService.ContactMembersResult
 * and posts it on the default EventBus. Each result is tagged with the contact type given at
 * construction, so subscribers can tell apart replies for different contact types that are in
 * flight at once. An error body, a normal reply and a transport failure each end in exactly one
 * posted result.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.Contants;
import eu.dorrivik.service2.model.ContactMember;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactMemberCallback implements Callback<List<ContactMember>> {

    /**
     * Fixed for the callback's lifetime and copied onto every result it posts, on all three paths.
     */
    public final Contants.CONTACT_TYPE contactType;

    public ContactMemberCallback(Contants.CONTACT_TYPE contactType) {
        this.contactType = contactType;
    }

    @Override
    public final void onResponse(Call<List<ContactMember>> call, Response<List<ContactMember>> response) {

        ContactIntentService.ContactMembersResult result = null;
        // Retrofit fills errorBody only for non-2xx replies, so this picks the error path; the
        // else path keeps the status code, message and the member list, which can be null for an
        // empty reply.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ContactIntentService.ContactMembersResult.class, response);
            result.contactType = contactType;
        } else {
        	result = new ContactIntentService.ContactMembersResult(response.code(), response.message());
        	result.contactType = contactType;
        	result.contactMembers = response.body() ;
        }


        EventBus.getDefault().post(result);


    }

    @Override
    public final void onFailure(Call<List<ContactMember>> call, Throwable throwable) {
        ContactIntentService.ContactMembersResult result = new ContactIntentService.ContactMembersResult(throwable);
    	result.contactType = contactType;
        EventBus.getDefault().post(result);
    }

}

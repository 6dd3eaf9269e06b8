/*
 * Handles the contact lists REST call. A transport failure or an error response is posted as a
 * ContactListsResult. A successful body is first persisted through ContactListSync, then attached
 * to the result and stored in the ContactCache singleton before the result is posted on the
 * default EventBus.
 */
package app.service.callback;

import eu.dorrivik.service2.response.GetObjectContactListsWithOptionsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;
import eu.quatelor.x_mobileapp.services.apprest.ContactIntentService;

import org.greenrobot.eventbus.EventBus;

import app.result.ContactListsResult;
import app.util.ContactCache;
import contactsync.ContactListSync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactListCallback implements Callback<GetObjectContactListsWithOptionsResponse> {

    public final ContactIntentService service;

    public ContactListCallback(final ContactIntentService s) {
        service = s;
    }

    @Override
    public void onFailure(final Call<GetObjectContactListsWithOptionsResponse> call, final Throwable t) {
        final ContactListsResult result = new ContactListsResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onResponse(final Call<GetObjectContactListsWithOptionsResponse> call, final Response<GetObjectContactListsWithOptionsResponse> response) {
        final ContactListsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ContactListsResult.class, response);
        } else {
            result = new ContactListsResult(response.code(), response.message());

            final ContactListSync sync = new ContactListSync(service.getBaseContext());
            // Persisting and caching happen before the post, so subscribers reacting to the result
            // can already look contacts up through ContactCache.findContact.
            sync.storeResponse(response.body());

            result.contactListsResponse = response.body();
            ContactCache.getInstance().response = result.contactListsResponse;
        }

        EventBus.getDefault().post(result);
    }
}

/*
 * Handles replies to a contact-role request by posting a ContactIntentService.EmptyResult on the
 * default EventBus. One is posted when the server answers with an error body, and one when the
 * call fails outright. A reply without an error body posts nothing, so subscribers hear from this
 * callback only in those two cases.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.model.ContactRole;
import eu.quatelor.x_mobileapp.XmobileApplication;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactRoleCallback implements Callback<List<ContactRole>> {

    @Override
    public final void onResponse(Call<List<ContactRole>> call, Response<List<ContactRole>> response) {

        ContactIntentService.EmptyResult result = null;
        // Only non-2xx replies carry an error body; the role list in a successful reply is not
        // read here.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ContactIntentService.EmptyResult.class, response);
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public final void onFailure(Call<List<ContactRole>> call, Throwable throwable) {
        ContactIntentService.EmptyResult result = new ContactIntentService.EmptyResult(throwable);
        EventBus.getDefault().post(result);
    }
}

/*
 * Reports the contact-list upload from ContactIntentService.setContacts as a MessageResult on the
 * default EventBus, the same type that method posts when no service exists, so one subscriber
 * covers both. Non-2xx answers go through getErrorResult, success keeps only code and message, and
 * transport failures carry the Throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.MessageResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetContactsCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        MessageResult ocRes = null;
        if(response.errorBody() != null) {
            ocRes = XmobileApplication.restService.getErrorResult(MessageResult.class, response);
        } else {
            ocRes = new MessageResult(response.code(), response.message());
        }
        EventBus.getDefault().post(ocRes);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        MessageResult ocRes = new MessageResult(t);
        EventBus.getDefault().post(ocRes);
    }
}

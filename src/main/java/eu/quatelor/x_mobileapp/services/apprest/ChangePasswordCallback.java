/*
 * Turns the outcome of the change-password call enqueued by
 * AuthenticationIntentService.changePassword into a ChangePasswordResult and posts it on the
 * default EventBus. A transport failure wraps the Throwable, a reply with an error body is decoded
 * by restService.getErrorResult, and any other reply keeps the response.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.ChangePasswordResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ChangePasswordResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<ChangePasswordResponse> {
    @Override
    public final void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
        ChangePasswordResult result = new ChangePasswordResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
        ChangePasswordResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ChangePasswordResult.class, response);

        } else {
            result = new ChangePasswordResult(response);
            // baseResult also receives the decoded reply body, so listeners can read the server's
            // payload and not just the status.
            result.baseResult = response.body();
        }

        EventBus.getDefault().post(result);
    }
}

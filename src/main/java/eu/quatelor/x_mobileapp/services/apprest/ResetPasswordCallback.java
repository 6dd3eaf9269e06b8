/*
 * Reports the password-reset call as a ThrowableResult on the default EventBus. A failure wraps
 * the Throwable, an error body is decoded by restService.getErrorResult, and since the call
 * returns no body, success carries only the HTTP code and message.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ThrowableResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResetPasswordCallback implements Callback<Void> {
    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        ThrowableResult result = new ThrowableResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        ThrowableResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ThrowableResult.class, response);
        } else {
            result = new ThrowableResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }
}

/*
 * Reports the register call as an ErrorResult on the default EventBus in every case, success
 * included. A failure wraps the Throwable, an error body is decoded by restService.getErrorResult,
 * and a successful reply carries only its HTTP code and message, since a Call<Void> has no body.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ErrorResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback<Void> {
    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        ErrorResult result = new ErrorResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        ErrorResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ErrorResult.class, response);

        } else {
            result = new ErrorResult(response.code(), response.message());
        }

        EventBus.getDefault().post(result);
    }
}

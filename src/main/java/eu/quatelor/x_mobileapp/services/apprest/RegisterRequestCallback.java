/*
 * Converts the reply to sendRegisterRequest into an AppRestResponseResult on the default EventBus.
 * Transport failures wrap the Throwable, replies with an error body are decoded through
 * restService.getErrorResult, and other replies are wrapped directly.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AppRestResponseResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterRequestCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable t) {
        AppRestResponseResult result = new AppRestResponseResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResponseResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AppRestResponseResult.class, response);
        } else {
            // The whole response, including its AppRestResult body, goes to the result as is.
            result = new AppRestResponseResult(response);
        }
        EventBus.getDefault().post(result);
    }
}

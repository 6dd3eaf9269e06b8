/*
 * Converts the outcome of a dispatch-alarm call into an AppRestResultResponse posted on the
 * default EventBus: a transport failure wraps the throwable, an HTTP error goes through
 * getErrorResult, and a success keeps the status code, message and body.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AppRestResultResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DispatchAlarmCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        AppRestResultResponse result = new AppRestResultResponse(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        AppRestResultResponse result;
        // A non-null errorBody means a non-2xx status, and body() is then null, so the result is
        // built from the raw error response instead.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(AppRestResultResponse.class, response);
        } else {
            result = new AppRestResultResponse(response.code(), response.message());
            result.appRestResult = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

/*
 * Turns the outcome of a set-object-log call into an AppResultMarkedCarrier posted on the default
 * EventBus, whether the call failed, returned an HTTP error or succeeded.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AppResultMarkedCarrier;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetObjectLogCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        AppResultMarkedCarrier result = new AppResultMarkedCarrier(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {

        AppResultMarkedCarrier result;
        if (response.errorBody() != null) {
            // A non-null errorBody marks a non-2xx answer, for which body() is null, so the result
            // is built by getErrorResult.
            result = XmobileApplication.restService.getErrorResult(AppResultMarkedCarrier.class, response);
        } else {
            result = new AppResultMarkedCarrier(response.code(), response.message());
            // On success the status, e.g. 200 and OK, and the decoded AppRestResult are kept.
            result.appResult = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

/*
 * Reports the outcome of a request that changes the marketing-push setting as a ParcelOnlyResult
 * on the default EventBus. Error bodies go through restService.getErrorResult. Other replies carry
 * only the code and message, and transport failures wrap the Throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ParcelOnlyResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetMarketingPushCallback implements Callback<AppRestResult> {

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        if (response.errorBody() != null) {
            ParcelOnlyResult result = XmobileApplication.restService.getErrorResult(ParcelOnlyResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            // The AppRestResult body of a successful reply is not read; subscribers get only the
            // status code and message.
            ParcelOnlyResult result = new ParcelOnlyResult(response.code(), response.message());
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        ParcelOnlyResult result = new ParcelOnlyResult(throwable);
        EventBus.getDefault().post(result);
    }
}

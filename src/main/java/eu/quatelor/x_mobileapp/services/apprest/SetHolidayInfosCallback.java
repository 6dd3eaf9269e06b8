/*
 * Reports the outcome of ContactIntentService.setHolidayInfos as a PlainRestResult on the default
 * EventBus: the result built by getErrorResult when the response has an error body, the HTTP code
 * and message otherwise, or the Throwable when no response arrived. The response body itself is
 * never read.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.PlainRestResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetHolidayInfosCallback implements Callback<AppRestResult> {
    @Override
    public void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        PlainRestResult ocRes = null;
        if(response.errorBody() != null) {
            ocRes = XmobileApplication.restService.getErrorResult(PlainRestResult.class, response);
        } else {
            ocRes = new PlainRestResult(response.code(), response.message());
        }
        EventBus.getDefault().post(ocRes);
    }

    @Override
    public void onFailure(Call<AppRestResult> call, Throwable t) {
        PlainRestResult ocRes = new PlainRestResult(t);
        EventBus.getDefault().post(ocRes);
    }
}

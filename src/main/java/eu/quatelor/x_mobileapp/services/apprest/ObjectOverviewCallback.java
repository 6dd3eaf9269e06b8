/*
 * Reports the outcome of an object-overview request as an AlarmObjectResult posted on the default
 * EventBus. An error body is mapped through restService.getErrorResult, and a success carries the
 * AlarmObjectOverview body in alarmObject. A failed call wraps its Throwable, so each request
 * yields exactly one posted result.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.model.AlarmObjectOverview;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.AlarmObjectResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ObjectOverviewCallback implements Callback<AlarmObjectOverview> {

    @Override
    public final void onResponse(Call<AlarmObjectOverview> call, Response<AlarmObjectOverview> response) {
        if (response.errorBody() != null) {
            AlarmObjectResult result = XmobileApplication.restService.getErrorResult(AlarmObjectResult.class, response);
            EventBus.getDefault().post(result);
        } else {
            AlarmObjectResult result = new AlarmObjectResult(response.code(), response.message());
            result.alarmObject = response.body();
            EventBus.getDefault().post(result);
        }
    }

    /**
     * Retrofit calls this when the request could not run or its reply could not be converted; the
     * Throwable travels inside the result for subscribers to inspect.
     */
    @Override public final void onFailure(Call<AlarmObjectOverview> call, Throwable throwable) {
        AlarmObjectResult result = new AlarmObjectResult(throwable);
        EventBus.getDefault().post(result);
    }
}

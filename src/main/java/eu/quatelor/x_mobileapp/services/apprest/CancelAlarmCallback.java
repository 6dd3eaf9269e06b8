/*
 * Turns the outcome of a cancel-alarm call into one CancelAlarmResult posted on the default
 * EventBus, and tags successful answers with the alarm id given at construction.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import result.CancelAlarmResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CancelAlarmCallback implements Callback<AppRestResult> {

    /**
     * Copied onto the result only in the success branch, so failure and HTTP-error results do not
     * carry it.
     */
    public final String alarmId;

    public CancelAlarmCallback(String id) {
        super();
        alarmId = id;
    }

    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        CancelAlarmResult result = new CancelAlarmResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {

        CancelAlarmResult result;
        // Retrofit fills errorBody only for a non-2xx status, so the else branch keeps the status
        // line, e.g. 200 and OK, together with the decoded body.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(CancelAlarmResult.class, response);
        } else {
            result = new CancelAlarmResult(response.code(), response.message());
            result.alarmId = alarmId;
            result.appResult = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

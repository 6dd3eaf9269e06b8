/*
 * Wraps the outcome of a set-test-state call in a SetObjectTestStateResult and posts it on the
 * default EventBus, whether the call failed, returned an HTTP error or succeeded.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.SetObjectTestStateResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.SetObjectTestStateResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetObjectTestStateCallback implements Callback<SetObjectTestStateResponse> {
    @Override
    public final void onFailure(Call<SetObjectTestStateResponse> call, Throwable throwable) {
        SetObjectTestStateResult result = new SetObjectTestStateResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<SetObjectTestStateResponse> call, Response<SetObjectTestStateResponse> response) {

        SetObjectTestStateResult result;
        if (response.errorBody() != null) {
            // A non-null errorBody marks a non-2xx answer; getErrorResult then builds a result of
            // the same event type from the raw response.
            result = XmobileApplication.restService.getErrorResult(SetObjectTestStateResult.class, response);
        } else {
            result = new SetObjectTestStateResult(response.code(), response.message());
            // setTestState keeps the whole decoded response, which can be null for a 2xx answer
            // without a body.
            result.setTestState = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

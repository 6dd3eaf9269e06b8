/*
 * Wraps the outcome of a get-test-state call in an ObjectTestStateResult and posts it on the
 * default EventBus, whether the call failed, returned an HTTP error or succeeded.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.GetObjectTestStateResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ObjectTestStateResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GetObjectTestStateCallback implements Callback<GetObjectTestStateResponse> {
    @Override
    public final void onFailure(Call<GetObjectTestStateResponse> call, Throwable throwable) {
        ObjectTestStateResult result = new ObjectTestStateResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<GetObjectTestStateResponse> call, Response<GetObjectTestStateResponse> response) {
        ObjectTestStateResult result;
        // A non-null errorBody marks a non-2xx answer; getErrorResult then builds the result from
        // the raw response.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ObjectTestStateResult.class, response);
        } else {
            result = new ObjectTestStateResult(response.code(), response.message());
            // testState holds the whole decoded response, which may be null for a 2xx answer
            // without a body.
            result.testState = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

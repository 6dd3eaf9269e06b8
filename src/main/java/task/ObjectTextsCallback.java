/*
 * Reports each object texts call as one ObjectTextsResult on the default EventBus. A network
 * failure wraps the throwable, and an answer with an error body goes through the shared rest
 * service's error parsing.
 */
package task;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.GetObjectTextsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ObjectTextsResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an ObjectTextsResult for every outcome of an object texts request. On success it carries
 * the whole response body.
 */
public final class ObjectTextsCallback implements Callback<GetObjectTextsResponse> {
    @Override
    public final void onFailure(Call<GetObjectTextsResponse> call, Throwable throwable) {
        ObjectTextsResult result = new ObjectTextsResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<GetObjectTextsResponse> call, Response<GetObjectTextsResponse> response) {
        ObjectTextsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ObjectTextsResult.class, response);
        } else {
            result = new ObjectTextsResult(response.code(), response.message());
            // The whole body is kept without a null check, so an empty 2xx answer leaves texts
            // null.
            result.texts = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

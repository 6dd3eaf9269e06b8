/*
 * Retrofit callback that posts one ResponseDefaultResult per call on the default EventBus. Network
 * errors build it from the Throwable, and responses with an error body go through
 * restService.getErrorResult. Successful responses are passed whole to the result's Response
 * constructor.
 */
package callbacks;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.ResponseDefaultResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts ResponseDefaultResult for network failures, error bodies and successful responses alike;
 * a successful one carries the new captcha.
 */
public final class ResetPasswordRequestCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable t) {
        ResponseDefaultResult result = new ResponseDefaultResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        ResponseDefaultResult result;
        // Retrofit fills errorBody only for unsuccessful responses, so this branch handles non-2xx
        // replies.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(ResponseDefaultResult.class, response);
        } else {
            result = new ResponseDefaultResult(response);
        }
        EventBus.getDefault().post(result);
    }
}

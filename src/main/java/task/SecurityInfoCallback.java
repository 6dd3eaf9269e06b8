/*
 * Reports each security info call as one SecurityInfoResult on the default EventBus. A failure
 * wraps the throwable, an answer with an error body is parsed by the shared rest service, and any
 * other answer carries its code and message.
 */
package task;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.GetSecurityInfoResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.SecurityInfoResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a SecurityInfoResult for every outcome of a security info request. On success it carries the response body.
 */
public final class SecurityInfoCallback implements Callback<GetSecurityInfoResponse> {
    @Override
    public final void onFailure(Call<GetSecurityInfoResponse> call, Throwable throwable) {
        SecurityInfoResult result = new SecurityInfoResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<GetSecurityInfoResponse> call, Response<GetSecurityInfoResponse> response) {
        SecurityInfoResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SecurityInfoResult.class, response);
        } else {
            result = new SecurityInfoResult(response.code(), response.message());
            // The body is stored as it is, so an empty 2xx answer leaves response null and readers
            // must check for that.
            result.response = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

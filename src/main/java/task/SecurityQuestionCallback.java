/*
 * Reports each security question call as one SecurityQuestionResult on the default EventBus. A
 * failure wraps the throwable, an answer with an error body is parsed by the shared rest service,
 * and any other answer carries its code and message.
 */
package task;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.GetSecurityQuestionResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.SecurityQuestionResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a SecurityQuestionResult for every outcome of a security question request. On success it carries the response body.
 */
public final class SecurityQuestionCallback implements Callback<GetSecurityQuestionResponse> {
    @Override
    public final void onFailure(Call<GetSecurityQuestionResponse> call, Throwable throwable) {
        SecurityQuestionResult result = new SecurityQuestionResult(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<GetSecurityQuestionResponse> call, Response<GetSecurityQuestionResponse> response) {
        SecurityQuestionResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SecurityQuestionResult.class, response);
        } else {
            result = new SecurityQuestionResult(response.code(), response.message());
            // The body is stored without a null check, so an empty 2xx answer leaves response null
            // for the subscriber to handle.
            result.response = response.body();
        }
        EventBus.getDefault().post(result);
    }
}

/*
 * Reports each security question update as one SecurityQuestionResult2 on the default EventBus. A
 * failure wraps the throwable, and an answer with an error body goes through the shared rest
 * service's error parsing.
 */
package task;

import org.greenrobot.eventbus.EventBus;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.SecurityQuestionResult2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a SecurityQuestionResult2 with the status of every security question update.
 */
public final class SetSecurityQuestionCallback implements Callback<AppRestResult> {
    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        SecurityQuestionResult2 result = new SecurityQuestionResult2(throwable);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        SecurityQuestionResult2 result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(SecurityQuestionResult2.class, response);
        } else {
            // Only the code and message are kept here, and the AppRestResult body is not read.
            result = new SecurityQuestionResult2(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }
}

/*
 * Turns the outcome of a credential-check HTTP call into a ValidateCredentialsResult posted on the
 * default EventBus, so subscribers get one event per call whether it failed, returned an error
 * body or succeeded; the callback keeps no state, so the single INSTANCE can serve every call.
 */
package app.property.task;

import eu.dorrivik.service2.response.CheckCredentialsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;
import app.result.ValidateCredentialsResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CredentialsCallback implements Callback<CheckCredentialsResponse> {

    public static final CredentialsCallback INSTANCE = new CredentialsCallback();

    @Override
    public void onFailure(Call<CheckCredentialsResponse> call, Throwable cause) {
        EventBus.getDefault().post(new ValidateCredentialsResult(cause));
    }

    @Override
    public void onResponse(Call<CheckCredentialsResponse> call, Response<CheckCredentialsResponse> response) {
        // Retrofit sets errorBody only for unsuccessful responses, so this branch hands parsing to
        // the REST service; otherwise code, message and body come straight from the response.
        if (response.errorBody() != null) {
            ValidateCredentialsResult errorResult = XmobileApplication.restService.getErrorResult(
                    ValidateCredentialsResult.class, response);
            EventBus.getDefault().post(errorResult);
        } else {
            ValidateCredentialsResult validateResult = new ValidateCredentialsResult(
                    response.code(), response.message());
            validateResult.body = response.body();
            EventBus.getDefault().post(validateResult);
        }
    }
}

/*
 * Retrofit callback for a call with no body that posts one FailureResult on the default EventBus
 * for each outcome. The result is built from the thrown error, from the error body through
 * restService.getErrorResult, or from the HTTP code and message.
 */
package callbacks;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.FailureResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports reset-credentials outcomes as FailureResult; success carries only the HTTP code and
 * message since the body is Void.
 */
public final class ResetCredentialsCallback implements Callback<Void> {
    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        FailureResult result = new FailureResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        FailureResult result;
        // errorBody is non-null only for unsuccessful responses, so any 2xx reply takes the else
        // branch.
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(FailureResult.class, response);
        } else {
            result = new FailureResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }
}

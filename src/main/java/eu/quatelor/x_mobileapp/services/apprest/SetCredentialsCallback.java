/*
 * Reports the set-credentials call as a StateResult on the default EventBus. Failures wrap the
 * Throwable, error bodies are decoded by restService.getErrorResult, and success carries only the
 * HTTP code and message, as the call has no body.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.StateResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetCredentialsCallback implements Callback<Void> {
    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        StateResult result = new StateResult(t);
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        StateResult result;
        if (response.errorBody() != null) {
            // Only this callback guards getErrorResult: any exception it throws becomes a
            // StateResult, so a listener still receives one.
            try {
                result = XmobileApplication.restService.getErrorResult(StateResult.class, response);

            } catch (Exception e) {
                result = new StateResult(e);
            }
        } else {
            result = new StateResult(response.code(), response.message());
        }

        EventBus.getDefault().post(result);
    }
}

/*
 * Reports the outcome of a start-user-action request as a UserActionEvent posted on the default
 * EventBus. Error bodies are mapped by restService.getErrorResult. Successful replies keep the
 * code, message and AppRestResult body in restResult, and transport failures wrap the Throwable.
 */
package eu.quatelor.x_mobileapp.services.apprest;

import eu.dorrivik.service2.response.AppRestResult;
import eu.quatelor.x_mobileapp.XmobileApplication;

import app.result.UserActionEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds one UserActionEvent on either branch and posts it from a single point, so every reply
 * produces exactly one event.
 */
public final class StartUserActionCallback implements Callback<AppRestResult> {

    @Override
    public final void onResponse(Call<AppRestResult> call, Response<AppRestResult> response) {
        UserActionEvent result = null;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(UserActionEvent.class, response);
        } else {
            result = new UserActionEvent(response.code(), response.message());
            result.restResult = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<AppRestResult> call, Throwable throwable) {
        // Retrofit calls this when no reply could be obtained or converted; subscribers find the
        // Throwable inside the event.
        UserActionEvent result = new UserActionEvent(throwable);
        EventBus.getDefault().post(result);
    }
}

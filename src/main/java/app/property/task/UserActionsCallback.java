/*
 * Retrofit callback that posts exactly one UserActionsEvent per call on the default EventBus. An
 * error body goes through restService.getErrorResult, a success copies the code, message and body,
 * and a failed call carries the throwable.
 */
package app.property.task;

import app.result.UserActionsEvent;

import eu.dorrivik.service2.response.GetUserActionsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one UserActionsEvent for every load of the user actions.
 */
public final class UserActionsCallback implements Callback<GetUserActionsResponse> {

    @Override
    public final void onResponse(Call<GetUserActionsResponse> call, Response<GetUserActionsResponse> response) {
        // Both branches fill this one variable so that a single post covers them.
        UserActionsEvent result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(UserActionsEvent.class, response);
        } else {
            result = new UserActionsEvent(response.code(), response.message());
            // The body may be null for a success without content.
            result.response = response.body();
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<GetUserActionsResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new UserActionsEvent(throwable));
    }
}

/*
 * Reports each accept call for the push notifications as one NotificationResult on the default
 * EventBus. A network failure carries the throwable, and a non-2xx answer goes through the rest
 * service's error parsing. Any other answer carries only its HTTP code and message, since the body
 * type is Void.
 */
package task;

import app.result.NotificationResult;

import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one NotificationResult for every accept of the push notifications.
 */
public final class AcceptPushNotificationsCallback implements Callback<Void> {

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        NotificationResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(NotificationResult.class, response);
        } else {
            result = new NotificationResult(response.code(), response.message());
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable throwable) {
        EventBus.getDefault().post(new NotificationResult(throwable));
    }
}

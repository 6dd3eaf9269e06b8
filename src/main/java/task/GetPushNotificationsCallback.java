/*
 * Reports each read of the push notifications as one NotificationsResult on the default EventBus.
 * A failure carries the throwable, and an answer with an error body is parsed by the shared rest
 * service. A successful answer copies the notification list from its body when there is one.
 */
package task;

import app.result.NotificationsResult;

import eu.dorrivik.service2.response.GetPushNotificationsResponse;
import eu.quatelor.x_mobileapp.XmobileApplication;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one NotificationsResult for every read of the push notifications.
 */
public final class GetPushNotificationsCallback implements Callback<GetPushNotificationsResponse> {

    @Override
    public final void onResponse(Call<GetPushNotificationsResponse> call, Response<GetPushNotificationsResponse> response) {
        NotificationsResult result;
        if (response.errorBody() != null) {
            result = XmobileApplication.restService.getErrorResult(NotificationsResult.class, response);
        } else {
            result = new NotificationsResult(response.code(), response.message());
            // Without this check an empty 2xx answer would throw, so in that case notifications
            // stays unset.
            if (response.body() != null) {
                result.notifications = response.body().getNotifications();
            }
        }
        EventBus.getDefault().post(result);
    }

    @Override
    public final void onFailure(Call<GetPushNotificationsResponse> call, Throwable throwable) {
        EventBus.getDefault().post(new NotificationsResult(throwable));
    }
}

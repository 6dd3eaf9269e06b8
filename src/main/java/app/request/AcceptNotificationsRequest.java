/*
 * Asks the notification service to accept notifications up to a given message time by queuing an
 * intent that carries that time. The request's onResult takes the NotificationResult posted on the
 * event bus, on the main thread. getNextRequest names an AlarmObjectsRequest, which
 * RequestDispatcher.dispatch attaches instead of letting the screen handle this result.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.NotificationResult;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AcceptNotificationsRequest extends ApiRequest<NotificationResult> {

    /**
     * Sent to the service as the last message time extra; it is final, so one instance always
     * sends the same value.
     */
    public final long lastMessageTime;

    public AcceptNotificationsRequest(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    @Override
    public void attach(RequestDispatcher requestDispatcher) {
        super.attach(requestDispatcher);
        Context context = owner.context;
        long lastMessageTime = this.lastMessageTime;
        Intent getNotificationsIntent = new Intent(context, NotificationIntentService.class);
        getNotificationsIntent.setAction("nl.dorrivik.dorrivik.service.action.ACCEPT_NOTIFICATIONS");
        getNotificationsIntent.putExtra("nl.dorrivik.dorrivik.service.extra.LAST_MESSAGE_TIME", lastMessageTime);
        // enqueueWork only queues the intent, so attach returns before the service has answered.
        NotificationIntentService.enqueueWork(context, getNotificationsIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(NotificationResult result) {
        this.result = result;
        handleResult();
    }

    @Override
    public void onAction() {
    }

    @Override
    public ApiRequest<?> getNextRequest() {
        return new AlarmObjectsRequest();
    }
}

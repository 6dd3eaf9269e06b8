/*
 * Loads push notifications through NotificationIntentService, then either shows them or chains to
 * another request. onAction opens NotificationActivity with the whole result, and getNextRequest
 * offers an AlarmObjectsRequest when the list is empty.
 */
package app.request;

import android.content.Context;
import android.content.Intent;

import app.result.NotificationsResult;
import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;
import eu.quatelor.x_mobileapp.ui.general.notifications.NotificationActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GetPushNotificationsRequest extends ApiRequest<NotificationsResult> {

    public GetPushNotificationsRequest() {
        super();
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(owner.context, NotificationActivity.class);
        intent.putExtra("model", result);
        // FLAG_ACTIVITY_NO_HISTORY keeps the activity out of the back stack once the user leaves
        // it.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        owner.context.startActivity(intent);
    }

    @Override
    public final ApiRequest getNextRequest() {
        // Example: zero notifications yields an AlarmObjectsRequest; one or more yields null, so
        // nothing follows.
        if (result.notifications.size() == 0) {
            return new AlarmObjectsRequest();
        } else {
            return null;
        }
    }

    @Override
    public final void attach(RequestDispatcher owner) {
        super.attach(owner);
        Context c = this.owner.context;
        Intent intent = new Intent(c, NotificationIntentService.class);
        intent.setAction("eu.quatelor.x_mobileapp.services.apprest.action.GET_PUSH_NOTIFICATIONS");
        NotificationIntentService.enqueueWork(c, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(NotificationsResult result) {
        this.result = result;
        handleResult();
    }
}

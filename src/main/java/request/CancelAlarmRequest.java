/*
 * Starts an alarm cancel through the notification service as soon as the request is attached to
 * its dispatcher. The CancelAlarmResult that comes back on the event bus is taken on the main
 * thread and handed to the base class.
 */
package request;

import app.request.ApiRequest;
import app.request.RequestDispatcher;

import eu.quatelor.x_mobileapp.services.apprest.NotificationIntentService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import result.CancelAlarmResult;

/**
 * Asks the notification service to cancel one alarm of the current object.
 */
public final class CancelAlarmRequest extends ApiRequest<CancelAlarmResult> {

    public final String alarmId;

    public CancelAlarmRequest(String alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public void attach(RequestDispatcher owner) {
        super.attach(owner);
        NotificationIntentService.startCancelAlarm(owner.context, alarmId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(CancelAlarmResult result) {
        // The result is stored before handleResult, which takes no argument, so it can read it.
        this.result = result;
        handleResult();
    }
}
